/*
 * Unchecked exception whose message is always the fixed text "BindServiceException"; it takes no
 * arguments.
 */
package com.liulishuo.lingochamp.scorer.exception;

/**
 * 绑定服务失败的异常
 */
public class BindServiceException extends RuntimeException {

    public BindServiceException() {
        super("BindServiceException");
    }

}

/*
 * Checked ScorerException subtype with no members of its own; both constructors delegate, the
 * two-argument one formatting "code: message".
 */
package com.liulishuo.lingochamp.scorer.exception;

/**
 * 未知类型的异常
 */
public class ScorerUnknownException extends ScorerException {

    public ScorerUnknownException(String detailMessage) {
        super(detailMessage);
    }

    public ScorerUnknownException(String errorCode, String errorMsg) {
        super(errorCode, errorMsg);
    }

}

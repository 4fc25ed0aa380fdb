/*
 * Checked ScorerException subtype with no extra fields; its constructors only forward, and the
 * two-argument one produces "code: message" through the parent.
 */
package com.liulishuo.lingochamp.scorer.exception;

/**
 * 评分引擎的系统异常
 */
public class ScorerSystemException extends ScorerException {

    public ScorerSystemException(String detailMessage) {
        super(detailMessage);
    }

    public ScorerSystemException(String errorCode, String errorMsg) {
        super(errorCode, errorMsg);
    }

}

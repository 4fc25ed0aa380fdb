/*
 * ScorerException subtype that adds no state; each constructor forwards unchanged, so the pair
 * form yields a "code: message" detail string.
 */
package com.liulishuo.lingochamp.scorer.exception;

/**
 * 不确定的异常
 */
public class ScorerUncertainException extends ScorerException {

    public ScorerUncertainException(String detailMessage) {
        super(detailMessage);
    }

    public ScorerUncertainException(String errorCode, String errorMsg) {
        super(errorCode, errorMsg);
    }

}

/*
 * Checked subtype of ScorerException that adds nothing; the single-string form keeps the message
 * as given, the two-string form formats it as "code: message".
 */
package com.liulishuo.lingochamp.scorer.exception;

/**
 * 算法引擎无检测的异常
 */
public class ScorerNoDetectedException extends ScorerException {

    public ScorerNoDetectedException(String detailMessage) {
        super(detailMessage);
    }

    public ScorerNoDetectedException(String errorCode, String errorMsg) {
        super(errorCode, errorMsg);
    }

}

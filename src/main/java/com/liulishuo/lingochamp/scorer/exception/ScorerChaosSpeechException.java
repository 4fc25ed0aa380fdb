/*
 * Checked subtype of ScorerException with no state of its own; both constructors pass straight to
 * the parent, so the two-argument form gives "code: message".
 */
package com.liulishuo.lingochamp.scorer.exception;

/**
 * 语音混乱的异常
 */
public class ScorerChaosSpeechException extends ScorerException {

    public ScorerChaosSpeechException(String errorMsg) {
        super(errorMsg);
    }

    public ScorerChaosSpeechException(String errorCode, String errorMsg) {
        super(errorCode, errorMsg);
    }

}

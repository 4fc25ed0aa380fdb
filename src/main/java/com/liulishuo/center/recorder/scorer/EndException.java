/*
 * Scorer exception carrying an integer error code, which its message also shows; the one-argument
 * constructor leaves the cause null.
 */
package com.liulishuo.center.recorder.scorer;

public class EndException extends ScorerException {
    private int errorCode;

    public int getErrorCode() {
        return errorCode;
    }

    public EndException(int errorCode) {
        this(null, errorCode);
    }

    public EndException(Throwable throwable, int errorCode) {
        super(String.format("end error = %d", errorCode), throwable);
        this.errorCode = errorCode;
    }
}

package com.liulishuo.lingoscorer;

/**
 * Thrown when ending a scoring session fails, with the native error code and message.
 */
public class EndException extends ScorerException {
    private final int errorCode;
    private final String errorMsg;

    public EndException(int errorCode, String errorMsg) {
        super(String.format("end code= %d, errorMsg = %s", errorCode, errorMsg));
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}

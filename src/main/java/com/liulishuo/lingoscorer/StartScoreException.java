/*
 * Signals that a scorer could not start, either with a bare message or with a code and message
 * appended to it.
 */
package com.liulishuo.lingoscorer;

public class StartScoreException extends ScorerException {
    private int errorCode;
    private String errorMsg;

    public StartScoreException(String detailMessage) {
        super(detailMessage);
    }

    public StartScoreException(String detailMessage, int errorCode, String errorMsg) {
        super(formatMessage(detailMessage, errorCode, errorMsg));
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    /**
     * For example ("init", 2, "bad") yields "init [ errorCode is: 2; errorMsg is: bad]"; with the
     * one-argument constructor the code stays 0 and the message null.
     */
    private static String formatMessage(String detailMessage, int errorCode, String errorMsg) {
        return detailMessage + " [ errorCode is: " + errorCode + "; errorMsg is: " + errorMsg +"]";
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}

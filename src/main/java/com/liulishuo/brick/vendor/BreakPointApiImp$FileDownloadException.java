/*
 * Checked exception for a failed download that can carry an integer error code along with its
 * message.
 */
package com.liulishuo.brick.vendor;

/**
 * Exception occurred when download file
 */
public final class BreakPointApiImp$FileDownloadException extends Exception {

    private static final long serialVersionUID = 1L;
    /**
     * Stays 0 unless the two-argument constructor sets it, so 0 also covers the case where no code
     * was given.
     */
    private int errorCode = 0;

    public BreakPointApiImp$FileDownloadException() {
    }

    public BreakPointApiImp$FileDownloadException(String msg) {
        super(msg);
    }

    public BreakPointApiImp$FileDownloadException(String msg, int _errorCode) {
        super(msg);
        errorCode = _errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}

package com.liulishuo.russell;

/**
 * Checked cancellation exception that carries an int code, fixed at construction and read through
 * getCode.
 */
public final class GeeTestCancelledException extends Exception implements AuthCancellable {

    public final int getCode() {
        return this.code;
    }

    public GeeTestCancelledException(int code) {
        this.code = code;
    }

    private final int code;
}

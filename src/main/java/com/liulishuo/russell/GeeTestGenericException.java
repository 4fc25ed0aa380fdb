package com.liulishuo.russell;

/**
 * Checked exception whose only payload is the message given to the constructor.
 */
public final class GeeTestGenericException extends Exception {
    public GeeTestGenericException(String m) {
        super(m);
    }
}

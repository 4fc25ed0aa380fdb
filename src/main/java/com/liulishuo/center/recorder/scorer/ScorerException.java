/*
 * Checked exception base for StartException and EndException, built from a message, a cause or
 * both.
 */
package com.liulishuo.center.recorder.scorer;

public class ScorerException extends Exception {

    public ScorerException(String s) {
        super(s);
    }

    public ScorerException(Throwable throwable) {
        super(throwable);
    }

    public ScorerException(String s, Throwable throwable) {
        super(s, throwable);
    }
}

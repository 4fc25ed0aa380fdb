/*
 * ScorerException subtype built from either a message or a cause.
 */
package com.liulishuo.center.recorder.scorer;

public class StartException extends ScorerException {
    public StartException(String s) {
        super(s);
    }

    public StartException(Throwable throwable) {
        super(throwable);
    }
}

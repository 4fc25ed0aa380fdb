/*
 * autoStop starts false; BaseRecorder sets it from the timer unless a subclass already set it
 * true.
 */
package com.liulishuo.center.recorder.base;

public class ProcessResult {
    private boolean autoStop = false;

    public void setAutoStop(boolean autoStop) {
        this.autoStop = autoStop;
    }

    public boolean isAutoStop() {
        return autoStop;
    }

    @Override
    public String toString() {
        return "BaseProcessResult{" +
                "isAutoStop=" + autoStop +
                '}';
    }
}

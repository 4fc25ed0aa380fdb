/*
 * Holds the recording timeout, 20 * 1000 by default; BaseRecorder adds a timer only when it is
 * above zero.
 */
package com.liulishuo.center.recorder.base;

public class RecordConfig {
    public RecordConfig() {
        this(20 * 1000);
    }

    public RecordConfig(long timeout) {
        this.timeout = timeout;
    }

    private long timeout;

    public long getTimeout() {
        return timeout;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }
}

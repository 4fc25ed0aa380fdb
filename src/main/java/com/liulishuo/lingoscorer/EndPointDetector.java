/*
 * Detects the end of speech in a 16-bit audio stream through an EndPointerChecker, tracking one
 * session by the handle that start obtains. Optional begin and end silence durations are set
 * before start, which passes them as a config or uses the checker's defaults. Later calls to
 * process, isEnded, isActive and release all pass the stored handle.
 */
package com.liulishuo.lingoscorer;

import selvovo.EndPointerCheckerConfig;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class EndPointDetector {
    /**
     * Session id taken from the second element of start's result; it stays zero until start
     * succeeds.
     */
    private long handle;
    private EndPointerChecker checker = new EndPointerChecker();
    // -1 means the value has not been set
    private float beginSilenceSeconds = -1;
    private float endSilenceSeconds = -1;


    public boolean isEnded() {
          return (checker.end(this.handle) == 0);
    }

    public boolean isActive() {
          return (checker.getStatus(this.handle) == 1);
    }

    public boolean process(short[] data, int size) {
        int bytesCount = size * 2;
        ByteBuffer byteBuf = ByteBuffer.wrap(new byte[bytesCount]);
        byteBuf.order(ByteOrder.LITTLE_ENDIAN);
        byteBuf.asShortBuffer().put(data, 0, size);
        byte[] bytes = byteBuf.array();
        return (checker.process(handle, bytes, bytesCount) == 0);
    }

    public void release() {
        checker.release(handle);
    }

    public void setBeginSilenceSeconds(float beginSilenceSeconds) {
        this.beginSilenceSeconds = beginSilenceSeconds;
    }
    public void setEndSilenceSeconds(float endSilenceSeconds) {
        this.endSilenceSeconds = endSilenceSeconds;
    }
    public void start() throws Exception {
        long[] ret;
        // The two silence values must be set together: one set and the other left at -1 is
        // rejected.
        if (  (beginSilenceSeconds == -1 && endSilenceSeconds != -1)
            ||
            (beginSilenceSeconds != -1 && endSilenceSeconds == -1)){
            throw new IllegalArgumentException("Illegal beginSilenceInSeconds:" + this.beginSilenceSeconds + ", endSilenceInSeconds:" + this.endSilenceSeconds);
        }
        if (beginSilenceSeconds == -1 && endSilenceSeconds == -1) {
            // 都没有传就是说用缺省值咯
            ret = checker.start();
        } else {
            ret = checker.startWithConfig(new EndPointerCheckerConfig(beginSilenceSeconds, endSilenceSeconds).toProtoBytes());
        }
        // A null result or a negative first element counts as failure; otherwise the second
        // element becomes the handle.
        if (ret == null ||  ret[0] < 0) {
            throw new RuntimeException("start fail");
        } else {
            this.handle = ret[1];
        }
    }
}

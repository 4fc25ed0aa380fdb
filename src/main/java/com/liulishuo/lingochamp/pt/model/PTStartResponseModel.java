/*
 * A PT status response that adds one long field, ptTimestampUsec, with a final getter and setter.
 */
package com.liulishuo.lingochamp.pt.model;

public final class PTStartResponseModel extends PTStatusModel
{
    private long ptTimestampUsec;

    public final long getPtTimestampUsec() {
        return ptTimestampUsec;
    }

    public final void setPtTimestampUsec(long ptTimestampUsec) {
        this.ptTimestampUsec = ptTimestampUsec;
    }
}

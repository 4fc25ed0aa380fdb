/*
 * Exposes the content height dimension resource id as a constant assigned in a static block.
 */
package com.liulishuo.lingochamp.pc;

public final class PremiumCourseResIds
{
    public static final int dimenId;

    static {
        dimenId = R.dimen.content_height;
    }

}

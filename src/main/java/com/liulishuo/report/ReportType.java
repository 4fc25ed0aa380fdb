/*
 * Four report kinds, with UNKNOWN first at ordinal zero.
 */
package com.liulishuo.report;

public enum ReportType {
    UNKNOWN, SPEAK_COURSE, PREMIUM_COURSE, VIDEO_COURSE;
}

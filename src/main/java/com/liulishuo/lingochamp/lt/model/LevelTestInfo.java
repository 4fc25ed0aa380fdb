/*
 * Serializable record of one level test's status, score, order, lesson counts, study time and
 * unlock texts, kept in public mutable fields.
 */
package com.liulishuo.lingochamp.lt.model;

import java.io.Serializable;

public class LevelTestInfo implements Serializable
{
    /**
     * The status codes are not contiguous, since 5 and 7 through 9 are unused. They cannot serve
     * as array indices or be walked as a dense range.
     */
    public static final int STATUS_UNKNOWN = 0;
    public static final int STATUS_PENDING = 1;
    public static final int STATUS_LOCKED = 2;
    public static final int STATUS_UNLOCKED = 3;
    public static final int STATUS_FAILED = 4;
    public static final int STATUS_PASSED = 6;
    public static final int STATUS_PERFECT = 10;


    public String id;
    public String name;
    public int score;
    public int seq;
    public int status;
    public long requiredStudyDuration;
    public int lessonCount;
    public int unpassedLessonCount;
    public long studyDuration;
    public String speakingLessonUnlockDesc;
    public String otherLessonUnlockDesc;
    public String totalUnlockDesc;
}

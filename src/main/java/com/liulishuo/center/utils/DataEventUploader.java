/*
 * Holds one set of seventeen session values and replays them as a single
 * DataEventUtils.INSTANCE.insertSessionsNow call when run() is invoked, with nothing computed or
 * checked in between. The fields are final and assigned only in the constructor, so run() passes
 * exactly the constructor's arguments, on whichever thread and however many times it runs.
 */
package com.liulishuo.center.utils;

import com.liulishuo.data_event.Business;
import com.liulishuo.data_event.Session;

/**
 * Captures every argument of one DataEventUtils.insertSessionsNow call, so whoever runs this Runnable
 * performs the insert later with identical values.
 */
public final class DataEventUploader implements Runnable {
    /**
     * All fields are public, so callers can read the captured values but cannot replace them.
     */
    public final float speed;
    public final Session.LingochampSession.SessionType sessionType;
    public final Business.Kind kind;
    public final Session.LingochampSession.PremiumCourseActivity premiumCourseActivity;
    public final Session.LingochampSession.LingochampVideoCourse videoCourse;
    public final Session.LingochampSession.LingochampMelmeTiaLesson melmeTiaLesson;
    public final Session.LingochampSession.LingochampPT lingoPt;
    public final Session.LingochampSession.LevelTestActivity levelTestActivity;
    public final Session.LingochampSession.LingochampAlix lingoAlix;
    public final Session.LingochampSession.BusinessEnglishActivity businessEnglishActivity;
    public final Session.LingochampSession.BusinessEnglishAlix businessEnglishAlix;
    public final Session.LingochampSession.BusinessEnglishMT businessEnglishMt;
    public final Session.LingochampSession.Libra libra;
    public final Session.LingochampSession.PremiumCourseMistakeActivity premiumCourseMistakeActivity;
    public final Session.LingochampSession.BusinessEnglishMistakeActivity businessEnglishMistakeActivity;
    /**
     * A second PremiumCourseActivity, passed sixteenth while premiumCourseActivity goes fourth;
     * the two are separate slots, and swapping them at a call site would still compile.
     */
    public final Session.LingochampSession.PremiumCourseActivity premiumCourseActivityRef;
    public final Session.LingochampSession.PremiumCourseLingoActivity premiumCourseLingoActivity;

    @Override
    public final void run() {
        // Argument order must match insertSessionsNow exactly. Several neighbouring parameters share
        // types, so a reorder would not be caught at compile time.
        DataEventUtils.INSTANCE.insertSessionsNow(this.speed, this.sessionType, this.kind, this.premiumCourseActivity, this.videoCourse, this.melmeTiaLesson, this.lingoPt, this.levelTestActivity, this.lingoAlix, this.businessEnglishActivity, this.businessEnglishAlix, this.businessEnglishMt, this.libra, this.premiumCourseMistakeActivity, this.businessEnglishMistakeActivity, this.premiumCourseActivityRef, this.premiumCourseLingoActivity);
    }

    /**
     * Parameters come in the order run() passes them on: f becomes speed and
     * premiumCourseActivity2 becomes premiumCourseActivityRef. Each reference is stored as given,
     * null included.
     */
    public DataEventUploader(float f, Session.LingochampSession.SessionType sessionType, Business.Kind kind, Session.LingochampSession.PremiumCourseActivity premiumCourseActivity, Session.LingochampSession.LingochampVideoCourse lingochampVideoCourse, Session.LingochampSession.LingochampMelmeTiaLesson lingochampMelmeTiaLesson, Session.LingochampSession.LingochampPT lingochampPT, Session.LingochampSession.LevelTestActivity levelTestActivity, Session.LingochampSession.LingochampAlix lingochampAlix, Session.LingochampSession.BusinessEnglishActivity businessEnglishActivity, Session.LingochampSession.BusinessEnglishAlix businessEnglishAlix, Session.LingochampSession.BusinessEnglishMT businessEnglishMT, Session.LingochampSession.Libra libra, Session.LingochampSession.PremiumCourseMistakeActivity premiumCourseMistakeActivity, Session.LingochampSession.BusinessEnglishMistakeActivity businessEnglishMistakeActivity, Session.LingochampSession.PremiumCourseActivity premiumCourseActivity2, Session.LingochampSession.PremiumCourseLingoActivity premiumCourseLingoActivity) {
        this.speed = f;
        this.sessionType = sessionType;
        this.kind = kind;
        this.premiumCourseActivity = premiumCourseActivity;
        this.videoCourse = lingochampVideoCourse;
        this.melmeTiaLesson = lingochampMelmeTiaLesson;
        this.lingoPt = lingochampPT;
        this.levelTestActivity = levelTestActivity;
        this.lingoAlix = lingochampAlix;
        this.businessEnglishActivity = businessEnglishActivity;
        this.businessEnglishAlix = businessEnglishAlix;
        this.businessEnglishMt = businessEnglishMT;
        this.libra = libra;
        this.premiumCourseMistakeActivity = premiumCourseMistakeActivity;
        this.businessEnglishMistakeActivity = businessEnglishMistakeActivity;
        this.premiumCourseActivityRef = premiumCourseActivity2;
        this.premiumCourseLingoActivity = premiumCourseLingoActivity;
    }
}

/*
 * Parcelable base for lesson data, whose version is 1 unless a subclass overrides getVersion.
 */
package com.liulishuo.lingochamp.exercise.base.data;

import android.os.Parcelable;

/**
 * 课程中的数据
 */

public abstract class LessonData implements Parcelable {
    public int getVersion() {
        return 1;
    }
}

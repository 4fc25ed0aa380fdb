package com.liulishuo.lingochamp.exercise.base.ui;

import com.liulishuo.lingochamp.exercise.base.data.ActivityData;

/**
 * The screen a dispatch agent drives: it opens each activity that the agent dispatches to.
 */
public interface BaseView {
    void openActivityData(ActivityData activityData);
}

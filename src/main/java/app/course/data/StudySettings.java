/*
 * Holds the study duration goal, stored in the account preferences under one key, and keeps it
 * within a fixed set of four options. Reads replace any stored value below the smallest option
 * with the default and also write that default back. Writes store the default in place of any
 * value that is not an option.
 */
package app.course.data;

import account.LcAccount;

import app.config4.BasePreferences;

import kotlin.collections.ArraysKt;

public final class StudySettings {
    public static final StudySettings INSTANCE;
    private static final Integer[] GOAL_OPTIONS;
    public static final int DEFAULT_GOAL;

    static {
        INSTANCE = new StudySettings();
        GOAL_OPTIONS = new Integer[]{900, 1200, 1800, 3600};
        // The default is the third option, 1800.
        DEFAULT_GOAL = GOAL_OPTIONS[2].intValue();
    }

    public final int getDefaultGoal() {
        return DEFAULT_GOAL;
    }

    public final int getStudyDurationGoal() {
        BasePreferences prefs = LcAccount.instance;
        int fallback = DEFAULT_GOAL;
        // A value such as 1000 is not an option but is at least 900, so it is returned as stored.
        int goal = prefs.getInt2("setting.int.study_duration_goal", fallback);
        // A stored goal below the shortest option is reset to the default.
        if (goal < GOAL_OPTIONS[0].intValue()) {
            prefs.putAsync("setting.int.study_duration_goal", fallback);
            return fallback;
        }
        return goal;
    }

    public final void setStudyDurationGoal(int goal) {
        // For example, a goal of 1000 is not one of the four options, so 1800 is stored instead.
        if (ArraysKt.contains(GOAL_OPTIONS, goal)) {
            LcAccount.instance.putAsync("setting.int.study_duration_goal", goal);
        } else {
            LcAccount.instance.putAsync("setting.int.study_duration_goal", DEFAULT_GOAL);
        }
    }

    private StudySettings() {
    }
}

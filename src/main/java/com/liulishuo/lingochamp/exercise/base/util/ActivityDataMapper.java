/*
 * Declares one mapping call that turns a possibly null Activity, exercise type and session type
 * into an ActivityData.
 */
package com.liulishuo.lingochamp.exercise.base.util;

import com.liulishuo.core_course.SessionType;
import com.liulishuo.lingochamp.exercise.base.data.ActivityData;
import com.liulishuo.lq.Activity;

import org.jetbrains.annotations.Nullable;

public interface ActivityDataMapper {

    ActivityData map(@Nullable Activity activity, @Nullable ExerciseType exerciseType,
            @Nullable SessionType.Enum sessionType);

}

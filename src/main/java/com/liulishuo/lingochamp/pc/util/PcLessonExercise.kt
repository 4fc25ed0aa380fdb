/*
 * Serializable bundle of a lesson's ids, its activity data and the result of each activity.
 */
package com.liulishuo.lingochamp.pc.util

import com.liulishuo.lingochamp.exercise.base.data.ActivityData

import java.io.Serializable
import java.util.ArrayList

data class PcLessonExercise(
    val lessonId: String,
    val unitId: String,
    val levelId: String,
    val activityList: List<ActivityData>,
    val lessonActivityInfos: ArrayList<LessonActivityInfo>
) : Serializable

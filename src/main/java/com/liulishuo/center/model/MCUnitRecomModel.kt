/*
 * Combines a lesson's brief and its status with a lesson number that defaults to zero.
 */
package com.liulishuo.center.model

data class MCUnitRecomModel(
    val lesson: MCLessonBriefModel, val userLesson: MCLessonStatusModel,
    val lessonNum: Int = 0
)

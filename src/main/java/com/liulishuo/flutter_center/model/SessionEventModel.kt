/*
 * Carries one session event's IDs, duration and kind fields, each defaulting to an empty string or
 * zero.
 */
package com.liulishuo.flutter_center.model

import com.liulishuo.center.helper.UserHelper
import enums.Lang

/**
 * The lang default is computed at each construction from the current user's study language in
 * uppercase; valueOf throws IllegalArgumentException if no Lang.Enum constant matches.
 */
data class SessionEventModel(
    val activityID: String = "",
    val courseID: String = "",
    val lessonID: String= "",
    val levelID: String = "",
    val milestoneID: String = "",
    val unitID: String = "",
    val videoCourseID: String = "",
    val duration: Double = 0.0,
    val kind: String = "",
    val bussinessKind: String = "",
    val sessionKind: String = "",
    val sessionType: String = "",
    val activityType: Int = 0,
    val lang: String = Lang.Enum.valueOf(UserHelper.getUser().studyLanguage.uppercase()).name
)

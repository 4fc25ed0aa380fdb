/*
 * Immutable value holder for an audio event's identifiers, duration, kinds and flags; every field
 * has a default, so an empty instance can be built.
 */
package com.liulishuo.flutter_center.model

data class AudioEventModel(
    val activityID: String = "",
    val courseID: String = "",
    val lessonID: String = "",
    val levelID: String = "",
    val unitID:String = "",
    val duration: Double = 0.0,
    val kind: String = "",
    val bussinessKind: String = "",
    val audioID: String = "",
    val isUserAudio: Boolean = false,
    val activityType: Int = 0
)

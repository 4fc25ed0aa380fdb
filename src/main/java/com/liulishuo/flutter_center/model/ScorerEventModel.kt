/*
 * Holds the identifiers, text, audio URL, duration and score of one scoring event; every field has
 * a default, with English as the language.
 */
package com.liulishuo.flutter_center.model

import enums.Lang

data class ScorerEventModel(
    val activityID: String = "",
    val courseID: String = "",
    val lessonID: String = "",
    val levelID: String = "",
    val unitID: String = "",
    val duration: Double = 0.0,
    val kind: String = "",
    val bussinessKind: String = "",
    val audioID: String = "",
    val spokenText: String = "",
    val score: Double = 0.0,
    val activityType: Int = 0,
    val audioURL: String = "",
    val lang: Lang.Enum = Lang.Enum.EN
)

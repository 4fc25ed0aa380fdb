/*
 * Holds one display row of score data: an Int icon, a title and a score stored as text.
 */
package com.liulishuo.lingochamp.lt.model

data class LevelScoreGradeModel(
    val icon: Int,
    val title: String,
    val score: String
)

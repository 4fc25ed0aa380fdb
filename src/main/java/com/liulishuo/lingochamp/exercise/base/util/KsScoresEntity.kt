/*
 * Holds a float score with an integer floor and ceiling, all zero by default.
 */
package com.liulishuo.lingochamp.exercise.base.util

data class KsScoresEntity(
    val score: Float = 0f,
    val floor: Int = 0,
    val ceiling: Int = 0
)

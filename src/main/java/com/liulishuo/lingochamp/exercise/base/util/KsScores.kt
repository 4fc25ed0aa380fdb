package com.liulishuo.lingochamp.exercise.base.util

/**
 * One tier of the level-test score table: scores from floor (inclusive) up to ceiling (exclusive)
 * are worth score.
 */
data class KsScores(val score: Float, val floor: Int, val ceiling: Int)

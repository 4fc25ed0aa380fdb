/*
 * Pairs the study duration goal with an allow-change-at integer, both defaulting to zero.
 */
package com.liulishuo.model.common

data class DurationGoalWithChangeAtModel(
    var studyDurationGoal: Int = 0,
    var studyDurationGoalAllowChangeAt: Int = 0
)

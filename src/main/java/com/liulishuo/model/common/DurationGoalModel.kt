/*
 * Wraps one mutable study duration goal integer, which is zero when unset.
 */
package com.liulishuo.model.common

data class DurationGoalModel(
    var studyDurationGoal: Int = 0
)

/*
 * Pairs a list of activity data with its PTState; either may be null.
 */
package com.liulishuo.lingochamp.pt.exercise

import com.liulishuo.lingochamp.exercise.base.data.ActivityData

data class PTData(
    var activityDataList: List<ActivityData>?,
    val state: PTState?
)

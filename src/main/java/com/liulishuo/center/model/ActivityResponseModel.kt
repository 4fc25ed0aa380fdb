/*
 * Wraps a list of activities, defaulting to an empty mutable list when none is given.
 */
package com.liulishuo.center.model

data class ActivityResponseModel(
  var activities: MutableList<ActivityModel> = mutableListOf()
)

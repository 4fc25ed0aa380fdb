/*
 * Wraps a list of user activity info entries, empty by default.
 */
package com.liulishuo.center.model

data class BatchGetUserActivityInfoResponseModel(
  var userActivities: MutableList<UserActivityInfoModel> = mutableListOf()
)

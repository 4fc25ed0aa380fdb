/*
 * Wraps one user activity, which defaults to a newly built UserActivityModel.
 */
package com.liulishuo.center.model

data class UserActivityInfoModel(
    var userActivity: UserActivityModel = UserActivityModel()
)

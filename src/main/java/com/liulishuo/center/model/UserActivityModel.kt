/*
 * Mutable record of a user's activity code, state and Long timestamps; timestamps default to zero
 * and the state to UNKNOWN_USER_ACT_STATE.
 */
package com.liulishuo.center.model

data class UserActivityModel(
    var code: String = "",
    var activity: ActivityModel? = null,
    var userActState: UserActState? = UserActState.UNKNOWN_USER_ACT_STATE,
    var createdAt: Long = 0,
    var updatedAt: Long = 0,
    var signupAt: Long = 0,
    var accomplishAt: Long = 0,
    var redeemedAt: Long = 0
)

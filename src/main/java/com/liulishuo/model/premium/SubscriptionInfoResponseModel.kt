/*
 * Holds expiry state and time bounds; by default it reports expired, with an empty user id and
 * zero times.
 */
package com.liulishuo.model.premium

data class SubscriptionInfoResponseModel(
    val isExpired: Boolean = true,
    val originalUserId: String = "",
    val startedAt: Long = 0,
    val expiredAt: Long = 0
)

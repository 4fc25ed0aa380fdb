/*
 * Carries one required activity code string, which has no default value.
 */
package com.liulishuo.center.model

data class JoinActivityRequestModel(
    val activityCode: String
)

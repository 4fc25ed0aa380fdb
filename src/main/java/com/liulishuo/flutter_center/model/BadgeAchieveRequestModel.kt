/*
 * Mutable badge package code and growth value; both must be supplied when constructed.
 */
package com.liulishuo.flutter_center.model

data class BadgeAchieveRequestModel(
    var badgePkgCode: String,
    var growthValue: Int
)

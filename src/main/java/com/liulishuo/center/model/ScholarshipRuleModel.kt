package com.liulishuo.center.model

/**
 * userActDays：本次挑战几日
 * userRedeemDays：可兑换几日
 * dailyStudySec：本次挑战每日学习目标
 * achieveDays：累计学习天数
 */
data class ScholarshipRuleModel(
    var achieveDays: Int = 0,//累计已学习天数（只有学习的天数）
    var userActDays: Int = 0,//用户参加的奖学金活动包含多少天数
    var dailyStudySec: Long = 0,//每天需要学习的总时长
    var userRedeemDays: Int = 0,//用户达成目标,可以兑换学费
    var ruleLink: String = "",//规则页规则链接
    var nativeOnelink: String = "",//本状态的onelink
    var achieveDaysPerWeek: Int = 0, // 每周课程最低要求
    var achievedWeeks: Int = 0 // 累计达标周数
)

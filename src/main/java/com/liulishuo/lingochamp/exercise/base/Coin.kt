package com.liulishuo.lingochamp.exercise.base

import java.io.Serializable

/**
 * 奖励金币数量.
 *
 * @property originalCount 原始金币数量
 * @property timeReward 用时奖励金币数量
 * @property streakReward 连击奖励金币数量
 * @property totalCoin 总金币数量
 * @property streak 连击的数量
 **/
data class Coin(
    val originalCount: Int,
    val timeReward: Int,
    val streakReward: Int,
    val totalCoin: Int,
    val streak: Int,
) : Serializable

/*
 * Holds five coin-change values; data-class equality and copy cover all of them.
 */
package com.liulishuo.lingochamp.cccore.helper

data class CoinChangeModel(
    val streak: Int,
    val count: Int,
    val score: Float,
    val current: Long,
    val total: Long
)

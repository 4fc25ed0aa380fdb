/*
 * Holds one level test's score text, lock state, unlock star count and level id.
 */
package com.liulishuo.lingochamp.pc.model

data class PcLevelTestModel(val score: String, val isLocked: Boolean, val unlockStars: Int, val levelId: String)

/*
 * Holds a current level index, the highest index and the highest PSLevel, defaulting to 0, -1 and
 * UNKNOWN.
 */
package com.liulishuo.model.pc

data class LevelIndexModel(
    val levelIndex: Int = 0,
    val highestLevelIndex: Int = -1,
    val highestPsLevel: PSLevel = PSLevel.UNKNOWN
)

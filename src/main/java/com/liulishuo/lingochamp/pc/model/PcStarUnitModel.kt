/*
 * Describes a range of unit indexes with its star line count and level-test flag.
 */
package com.liulishuo.lingochamp.pc.model

data class PcStarUnitModel(
    var startUnitIndex: Int,
    var endUnitIndex: Int,
    var starLineCount: Int,
    val hasLevelTest: Boolean
)

/*
 * Records a level's completion and stars, with the status of each of its units.
 */
package com.liulishuo.lingochamp.pc.model

data class PcUserLevelResponseModel(
    val id: String,
    val finished: Boolean,
    val stars: Int,
    val unitsStatus: List<PcUnitStatusModel>
)

/*
 * Records one unit's completion, stars earned and the status of each lesson.
 */
package com.liulishuo.lingochamp.pc.model

data class PcUnitStatusModel(
    val id: String,
    val finished: Boolean,
    val stars: Int,
    val lessonsStatus: List<PcLessonStatusModel>
)

/*
 * Pairs a lesson id with its best score and star count.
 */
package com.liulishuo.lingochamp.pc.model

data class PcLessonStatusModel(
    val id: String,
    val bestScore: Int,
    val stars: Int
)

/*
 * An immutable catalog lesson row that combines display state (title, stars, lock) with its
 * position and ids across level, unit and lesson.
 */
package com.liulishuo.lingochamp.pc.model

data class PcCatalogLessonModel(
    val title: String,
    val stars: Int,
    val isLocked: Boolean,
    val unitIndex: Int,
    val lessonIndex: Int,
    val levelId:String,
    val unitId:String,
    val lessonId:String,

    val sessionType:Int,
    val sessionKind:Int,
    val isLastLessonOfUnit:Boolean,
    val isOtherUnitsFinished:Boolean,
    val hasLearnedBefore:Boolean
)

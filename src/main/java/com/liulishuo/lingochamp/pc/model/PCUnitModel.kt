/*
 * A serializable unit of lessons, whose stars total grows as updateStarCount records lesson stars.
 */
package com.liulishuo.lingochamp.pc.model

import java.io.Serializable

data class PCUnitModel(
        val id: String,
        val index: Int,
        var lessons: List<PCLessonModel>
) : Serializable {
    var stars: Int = 0
    var finished : Boolean = false
}

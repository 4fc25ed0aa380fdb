/*
 * Holds one level's units and lessons plus progress fields set after construction. It clamps and
 * saves cached lesson positions, finds the next unfinished lesson, locates a lesson inside its
 * unit, and adds earned stars to the lesson, unit and level totals.
 */
package com.liulishuo.lingochamp.pc.model

import com.liulishuo.lingochamp.pc.PremiumCourseLogger
import com.liulishuo.lingochamp.pc.util.PcLessonPosCache
import java.io.Serializable

data class PCLevelResponseModel(
        val levelId: String,
        val hasLevelTest: Boolean,
        var units: List<PCUnitModel>
) : Serializable {

    var finished: Boolean = false
    var stars: Int = 0
    var levelIndex: Int = 0

    /**
     * Clamps both indices to the last unit (3 units and unlockUnitIndex 5 gives 2), then saves the
     * cache under levelIndex.
     */
    fun checkIndexSafe(pcCache: PcLessonPos) {
        pcCache.unlockUnitIndex = Math.min(pcCache.unlockUnitIndex, units.size - 1)
        pcCache.lastClickUnitIndex = Math.min(pcCache.lastClickUnitIndex, units.size - 1)

        PremiumCourseLogger.logDebug("PCLevelResponseModel", "checkIndexSafe unlockUnitIndex:${pcCache.unlockUnitIndex} lastClickUnitIndex:${pcCache.lastClickUnitIndex}")
        PcLessonPosCache.saveLessonPos(levelIndex, pcCache)
    }

    /**
     * Returns the first unfinished lesson, scanning units in order, or an empty string when every
     * lesson is finished.
     */
    fun getNormalLessonId(): String {
        for (unit in units) {
            val findLesson = unit.lessons.find {
                !it.isFinished
            }
            findLesson?.let {
                return it.id
            }
        }
        return ""
    }

    /**
     * Returns the lesson's position within whichever unit holds it, or 0 when no unit has it.
     */
    fun getUnitIndexByLessonId(lessonId: String): Int {
        for(model in units){
            val size = model.lessons.size
            for (i in 0 until size)
                if(model.lessons[i].id == lessonId){
                    return i
                }
        }
        return 0
    }

    /**
     * 更新本地数据中的完成课程的星星数量
     */
    fun updateStarCount(lessonId: String, starCount: Int) {
        for (unit in units) {
            // singleOrNull skips any unit that holds this id more than once, and stars are added,
            // not replaced.
            val lesson = unit.lessons.singleOrNull { it.id == lessonId }
            if (lesson != null) {
                lesson.stars += starCount
                unit.stars += starCount
                this.stars += starCount
            }
        }
    }

}

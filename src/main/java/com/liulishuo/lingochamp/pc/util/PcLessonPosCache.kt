/*
 * Per-user preference store for lesson positions, keyed by position, and for the one lesson
 * currently being learned.
 */
package com.liulishuo.lingochamp.pc.util

import com.liulishuo.center.model.PcLessonLearningModel
import com.liulishuo.lingochamp.pc.PremiumCourseLogger
import com.liulishuo.lingochamp.pc.model.PcLessonPos

import java.io.IOException

import account.UserTaggedPrefs

object PcLessonPosCache : UserTaggedPrefs("lc.pc.lesson.pos.cache") {

    fun loadLessonPos(position: Int): PcLessonPos? {
        // Returns null when nothing is stored under this position.
        return getObject("key.pc.lesson.pos$position") as PcLessonPos?
    }

    fun saveLessonPos(position: Int, pcLessonPosModel: PcLessonPos) {
        try {
            // A position set to go to the next unit while the clicked unit index is -1 is logged
            // as an error but is still saved.
            if (pcLessonPosModel.shouldGoNext && pcLessonPosModel.lastClickUnitIndex == -1) {
                PremiumCourseLogger.logError(
                    "PcCache",
                    Exception(),
                    "Find error pc cache.$pcLessonPosModel"
                )
            }
            putSerializable("key.pc.lesson.pos$position", pcLessonPosModel)
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    fun saveLearningLesson(model: PcLessonLearningModel?) {
        putSerializable("key.pc.learning.lesson.cache", model)
    }

    fun loadLearningLesson(): PcLessonLearningModel? {
        // Any failure while reading or casting the stored object clears the entry and returns
        // null, so the bad value is not read again.
        return try {
            getObject("key.pc.learning.lesson.cache") as PcLessonLearningModel?
        } catch (e: Exception) {
            saveLearningLesson(null)
            null
        }
    }
}

/*
 * Reads one lesson's cache from a UserTaggedPrefs store whose name ends with the lesson id,
 * returning the stored activity list (null when absent) and the lesson index (0 by default).
 */
package com.liulishuo.lingochamp.pc.util

import account.UserTaggedPrefs

class PcLessonCache(lessonId : String) :
    UserTaggedPrefs("lc.pc.cache$lessonId") {

    companion object {
        const val PC_LESSON_ACTIVITIES = "key.pc.lesson.lesson_activies"
        const val PC_LESSON_INDEX = "key.pc.lesson.lesson_index"
    }

    fun getLessonActivities(): ArrayList<LessonActivityInfo>? {
        return getObject(PC_LESSON_ACTIVITIES) as ArrayList<LessonActivityInfo>?
    }

    fun getLessonIndex(): Int {
        return getInt2(PC_LESSON_INDEX, 0)
    }
}

/*
 * Builds localized lesson-count labels and maps level names to short level codes.
 */
package com.liulishuo.center.utils

import app.appcontext.AppContext
import res.ShareStrings

object LessonCountHelper {

    fun formatLessonCount(levelId: String?, totalLessonsCount: Int): String {
        // A count of zero or one picks the single template: 1 gives the single form and 5 gives
        // the multi form.
        val template = if (totalLessonsCount <= 1) {
            ShareStrings.lesson_count_single
        } else {
            ShareStrings.lesson_count_multi
        }
        return AppContext.getString(template, levelId, totalLessonsCount)
    }

    fun levelIdToCode(id: String): String {
        // Matching ignores case, so "Beginner" gives "1", and any unknown name falls back to
        // "all".
        return when (id.lowercase()) {
            "beginner" -> "1"
            "elementary" -> "2"
            "intermediate" -> "3"
            "advanced" -> "4"
            else -> "all"
        }
    }
}

/*
 * Lesson start record; all three strings default to empty, which allows no-argument construction.
 */
package com.liulishuo.lingochamp.web.model

data class StartLessonModel(
    var lessonId: String = "",
    var sessionId: String = "",
    var success: String = ""
)

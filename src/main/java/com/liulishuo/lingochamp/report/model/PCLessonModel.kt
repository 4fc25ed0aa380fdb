/*
 * Holds mutable level, unit and lesson ids decoded from a Flutter call.
 */
package com.liulishuo.lingochamp.report.model

data class PCLessonModel(var levelId: String, var unitId: String, var lessonId: String)

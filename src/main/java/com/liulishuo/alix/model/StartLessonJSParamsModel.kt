/*
 * Holds a lesson id, plus nullable payload and complete strings, as JS parameters.
 */
package com.liulishuo.alix.model

data class StartLessonJSParamsModel(val lessonId: String, val payload: String?, val complete: String?) : JSParamsModel()

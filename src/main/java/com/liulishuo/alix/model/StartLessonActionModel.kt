package com.liulishuo.alix.model

/**
 * 开始课程
 */
data class StartLessonActionModel(val lesson_id: Long, val app_id: String?,
                                  val payload: String?, val action: String = "start_lesson") : ActionModel()

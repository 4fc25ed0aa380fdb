/*
 * Defaults on every field allow no-argument construction; strings start empty and needSendDuration
 * false.
 */
package com.liulishuo.lingochamp.web.model

data class StopLessonModel(var lessonId: String = "",
                           var sessionId: String = "",
                           var status: String = "",
                           var needSendDuration: Boolean = false,
                           var success: String = "")

/*
 * Carries a uid and a channel id back as a JS result.
 */
package com.liulishuo.alix.model

data class StartLessonJSResultModel(val uid: String, val channelId: String) : JSResultModel()

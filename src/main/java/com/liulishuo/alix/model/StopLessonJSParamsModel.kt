/*
 * Holds a single channel id as the only JS parameter value.
 */
package com.liulishuo.alix.model

data class StopLessonJSParamsModel(val channelId: String) : JSParamsModel()

/*
 * Mutable lesson and session record; every field has a default value.
 */
package com.liulishuo.lingochamp.web.model

data class LibraUserRecordModel(
    var lessonId: String = "",
    var sessionId: String = "",
    var status: String = "",
    var sessionDurationMsec: Float = .0f
)

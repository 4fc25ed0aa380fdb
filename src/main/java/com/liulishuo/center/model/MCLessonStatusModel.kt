/*
 * Links a lesson id to a status, defaulting to an empty id and UserMCStatus.UNKNOWN.
 */
package com.liulishuo.center.model

data class MCLessonStatusModel(val lessonId: String = "", val lessonStatus: UserMCStatus = UserMCStatus.UNKNOWN)

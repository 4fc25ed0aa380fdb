/*
 * Wraps a course id as the only field of this request model.
 */
package com.liulishuo.lingochamp.learn.model.course

data class AddCourseRequestModel(val courseId: String)

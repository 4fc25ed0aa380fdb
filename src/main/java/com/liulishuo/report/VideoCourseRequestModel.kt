/*
 * Mutable pair of a course id and a work id, both required at construction.
 */
package com.liulishuo.report

data class VideoCourseRequestModel(var courseId: String, var workId: String)

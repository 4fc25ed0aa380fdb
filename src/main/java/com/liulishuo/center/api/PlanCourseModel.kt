/*
 * Identifies a plan course by its kind plus optional course or lesson ids.
 */
package com.liulishuo.center.api

data class PlanCourseModel(
    val courseKind: CourseKind,
    val courseId: String? = null,
    val alixLessonId: String? = null,
    val pcLessonId: String? = null
)

/*
 * Holds an optional course, a status that defaults to PUBLISHED and an optional pbString. All
 * three fields are mutable.
 */
package com.liulishuo.lingochamp.learn.model.course

import com.liulishuo.model.course.CourseModel
import com.liulishuo.model.course.CourseStatus

data class CourseDetailResponseModel(
        var course: CourseModel? = null,
        var status: CourseStatus = CourseStatus.PUBLISHED,
        var pbString: String? = null
)

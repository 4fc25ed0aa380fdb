/*
 * Reports a course as in the plan only when its courses list is non-empty.
 */
package com.liulishuo.center.api

data class CourseInPlanResponseModel(val courses: List<Any> = emptyList()) {

    fun isInPlan(): Boolean {
        return courses.isNotEmpty()
    }

}

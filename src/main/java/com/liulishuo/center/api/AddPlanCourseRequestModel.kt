/*
 * Request body that lists the courses to add to the study plan.
 */
package com.liulishuo.center.api

data class AddPlanCourseRequestModel(val courses: List<PlanCourseModel>)

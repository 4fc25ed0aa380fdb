/*
 * Pairs a required report type with optional per-type request models.
 */
package com.liulishuo.report

data class CourseReportRequestModel(
    var type: ReportType,
    var videoCourse: VideoCourseRequestModel? = null,
    var melmeTia: MelmeTiaRequestModel? = null,
    var premiumCourse: PremiumCourseRequestModel? = null
)

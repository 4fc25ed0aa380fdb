/*
 * Holds a report type, optional per-type sub-reports and a report time; the defaults allow
 * construction with no arguments.
 */
package com.liulishuo.report

import java.io.Serializable

data class CourseReportModel(
    var type: ReportType = ReportType.UNKNOWN,
    var videoCourse: VideoCourseReportModel? = null,
    var melmeTia: MelmeTiaReportModel? = null,
    var premiumCourse: PremiumCourseReportModel? = null,
    var reportAt: String? = null
) : Serializable

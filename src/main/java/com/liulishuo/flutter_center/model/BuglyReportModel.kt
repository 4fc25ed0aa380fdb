/*
 * Mutable message and stack text pair, both defaulting to empty strings.
 */
package com.liulishuo.flutter_center.model

data class BuglyReportModel(
    var message: String = "",
    var stack: String = ""
)

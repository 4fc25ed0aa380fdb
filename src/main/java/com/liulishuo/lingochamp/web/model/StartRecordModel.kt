/*
 * Mutable success string, plus a nested holder of duration, uri and opus strings.
 */
package com.liulishuo.lingochamp.web.model

data class StartRecordModel(var success: String = "") {

    data class CompleteParams(var duration: String = "",
                              var uri: String = "",
                              var opus: String = "")
}

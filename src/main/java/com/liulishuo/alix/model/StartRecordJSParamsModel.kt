/*
 * Wraps one nullable complete string as a JS parameter model.
 */
package com.liulishuo.alix.model

data class StartRecordJSParamsModel(val complete: String?) : JSParamsModel()

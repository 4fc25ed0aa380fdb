/*
 * Carries an error message; the code defaults to 101 when omitted.
 */
package com.liulishuo.alix.model

data class WebErrorJSResultModel(
        val errorMsg: String,
        val errorCode: Int = 101) : JSResultModel()

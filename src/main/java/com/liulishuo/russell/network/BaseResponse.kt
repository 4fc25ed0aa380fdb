package com.liulishuo.russell.network

import androidx.annotation.Keep

/**
 * Basic version of the response body.
 * [code] is the status code of the API execution.
 * [error] describes the error reason.
 */
@Keep
open class BaseResponse(
        val code: String?=null,
        val error: String?=null
)

/*
 * Wraps a single success string as an immutable value.
 */
package com.liulishuo.lingochamp.web.model

data class GetRegisterTimeModel(val success: String)

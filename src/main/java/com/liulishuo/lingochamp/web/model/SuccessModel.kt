/*
 * Immutable success string with no default, so callers must supply it.
 */
package com.liulishuo.lingochamp.web.model

data class SuccessModel(val success: String)

/*
 * Both fields are mutable and default to null, so callers may set them later.
 */
package com.liulishuo.alix.model

data class TokenInvalidModel(var token: String? = null, var success: String? = null) : JSResultModel()

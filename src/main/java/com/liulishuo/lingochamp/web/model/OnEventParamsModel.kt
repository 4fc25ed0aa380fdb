/*
 * Wraps a single listener name string, which has no default value.
 */
package com.liulishuo.lingochamp.web.model

data class OnEventParamsModel(val listener: String)

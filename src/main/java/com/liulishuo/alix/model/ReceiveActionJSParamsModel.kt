/*
 * JS parameter model that names a single non-null listener string.
 */
package com.liulishuo.alix.model

data class ReceiveActionJSParamsModel(val listener: String) : JSParamsModel()

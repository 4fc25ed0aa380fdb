/*
 * Carries one hidden flag as a JS parameter model.
 */
package com.liulishuo.alix.model

data class ToggleStatusBarJSParamsModel(val hidden: Boolean) : JSParamsModel()

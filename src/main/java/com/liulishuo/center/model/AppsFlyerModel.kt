/*
 * Carries an action name with its string parameters; both are required at construction.
 */
package com.liulishuo.center.model

data class AppsFlyerModel(
    val action: String,
    val params: Map<String, String>
)

/*
 * Pairs an action name with an optional parameter map, null by default.
 */
package com.liulishuo.flutter_center.model

data class SensorsEventModel(
    var action: String = "",
    var params: Map<String, Any>? = null
)

/*
 * Mutable event record with page, category, action, a string params map and two flags that default
 * to false.
 */
package com.liulishuo.flutter_center.model

data class FlutterUmsModel(
    var pageName: String = "",
    var category: String = "",
    var action: String = "",
    var addToFB: Boolean = false,
    var addToFirebase: Boolean = false,
    var params: MutableMap<String, String> = mutableMapOf()
)

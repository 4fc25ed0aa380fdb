/*
 * Mutable pair of a nullable product tag and language, with no defaults.
 */
package com.liulishuo.flutter_center.model

data class FlutterTripartiteModel(
    var bizProductTag: String?,
    var language: String?
)

/*
 * Mutable log record of level, module, tag and message, all with defaults.
 */
package com.liulishuo.flutter_center.model

data class FlutterLogModel(
    var level: Int = 0,
    var module: String = "",
    var tag: String = "",
    var msg: String = ""
)

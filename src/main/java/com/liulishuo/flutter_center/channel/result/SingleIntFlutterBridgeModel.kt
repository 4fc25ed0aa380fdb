/*
 * Mutable holder for a single nullable Int result, which stays null until set.
 */
package com.liulishuo.flutter_center.channel.result

data class SingleIntFlutterBridgeModel(
    var result: Int? = null
)

/*
 * Mutable holder for a single nullable String result, which stays null until set.
 */
package com.liulishuo.flutter_center.channel.result

data class SingleStringFlutterBridgeModel(
    var result: String? = null
)

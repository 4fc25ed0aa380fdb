/*
 * Mutable holder for a single nullable Float result, which stays null until set.
 */
package com.liulishuo.flutter_center.channel.result

data class SingleFloatFlutterBridgeModel(
    var result: Float? = null
)

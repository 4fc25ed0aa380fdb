/*
 * Mutable holder for a single nullable Long result, which stays null until set.
 */
package com.liulishuo.flutter_center.channel.result

data class SingleLongFlutterBridgeModel(
    var result: Long? = null
)

/*
 * Generic holder for a single nullable result, without the data-class equality or copy.
 */
package com.liulishuo.flutter_center.channel.result

class SingleFlutterBridgeModel<T>(
    var result: T? = null
)

/*
 * Mutable pair of purchase strings, both of which start out empty.
 */
package com.liulishuo.flutter_center.channel.result

data class WebsitePurchaseModel(
    var code: String = "",
    var purchaseKind: String = ""
)

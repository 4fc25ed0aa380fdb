/*
 * Holds purchase data; each field has a default, so any may be omitted.
 */
package com.liulishuo.center.model

data class PurchaseModel(
    val productId: String = "",
    val success: String = "",
    val closeWebview: Boolean = true,
    val luckyBag: Boolean = false,
    val umsModel: UserActionModel? = null
)

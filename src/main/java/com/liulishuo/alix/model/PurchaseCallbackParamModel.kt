/*
 * Result model that returns one non-null order ID after a purchase.
 */
package com.liulishuo.alix.model

data class PurchaseCallbackParamModel(val orderId: String) : JSResultModel()

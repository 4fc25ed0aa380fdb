/*
 * Wraps an optional order status, null when the response has none.
 */
package com.liulishuo.lingochamp.pay.model

data class PayStatusModel(
    val order: OrderStatusModel? = null
)

/*
 * Holds the order identifier returned after an order is created.
 */
package com.liulishuo.model.premium

data class CreateOrderResponseModel(
        val orderId: String
)

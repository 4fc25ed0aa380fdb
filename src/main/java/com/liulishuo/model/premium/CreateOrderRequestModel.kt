/*
 * Holds the product, package and price data for creating an order, with paymentMode defaulting to
 * GOOGLE_PLAY.
 */
package com.liulishuo.model.premium

data class CreateOrderRequestModel(
        val productId: String,
        val packageName: String,
        val price: String,
        val priceAmount: String,
        val priceCurrencyCode: String,
        val paymentMode: String = "GOOGLE_PLAY"
)

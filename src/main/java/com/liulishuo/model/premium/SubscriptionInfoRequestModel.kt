/*
 * Bundles a purchase token, product id and package name, with paymentMode defaulting to
 * GOOGLE_PLAY.
 */
package com.liulishuo.model.premium

data class SubscriptionInfoRequestModel(
    val purchaseToken: String,
    val productId: String,
    val packageName: String,
    val paymentMode: String = "GOOGLE_PLAY"
)

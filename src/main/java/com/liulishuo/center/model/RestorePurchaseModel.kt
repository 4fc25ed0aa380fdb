/*
 * Carries a product id and success value; both are required, with no defaults.
 */
package com.liulishuo.center.model

data class RestorePurchaseModel(
    val productId: String,
    val success: String
)

/*
 * Purchase verification request whose payment mode defaults to GOOGLE_PLAY unless one is supplied.
 */
package com.liulishuo.model.premium

data class VerifyRequestModel(
    val receipt: String,
    val productId: String,
    val packageName: String,
    val orderId: String,
    val paymentMode: String = "GOOGLE_PLAY"
)

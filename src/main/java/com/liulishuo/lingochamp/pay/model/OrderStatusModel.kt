/*
 * Order status and verification flag, both nullable, with empty-string and false defaults.
 */
package com.liulishuo.lingochamp.pay.model

data class OrderStatusModel(
    val status: String? = "",
    val verified: Boolean? = false
)

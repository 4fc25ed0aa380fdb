/*
 * Carries one order id as a single immutable value.
 */
package com.liulishuo.lingochamp.pay.model

data class OrderModel(val orderId: String)

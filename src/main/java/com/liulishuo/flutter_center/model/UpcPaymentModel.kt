package com.liulishuo.flutter_center.model

/*
* 发送orderId或者upc给flutter的model
* */
data class UpcPaymentModel(
    val upc: String, //orderId或者upc
    val isSubscription: Boolean, //是否是订阅支付
    val isFirstCall: Boolean //是否是第一次调用
)

package com.liulishuo.lingochamp.pay.model

import q2.c_2

data class FirstBuyResponse(@field:c_2("Result") private val result: String? = null) {
    /**
     * Case-sensitive match; null or any other text counts as failure.
     */
    fun isSuccess() = result == "OK"
}

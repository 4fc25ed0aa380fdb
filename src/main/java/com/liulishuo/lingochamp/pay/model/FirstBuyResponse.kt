/*
 * Wraps a Gson-parsed result string; success only when it equals "OK".
 */
package com.liulishuo.lingochamp.pay.model

import com.google.gson.annotations.SerializedName

data class FirstBuyResponse(@field:SerializedName("Result") private val result: String? = null) {
    fun isSuccess() = result == "OK"
}

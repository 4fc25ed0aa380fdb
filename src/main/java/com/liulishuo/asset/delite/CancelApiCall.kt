/*
 * Function object whose invocation cancels the wrapped OkHttp call.
 */
package com.liulishuo.asset.delite

import okhttp3.Call

private class CancelApiCall(private val call: Call) : () -> Unit {
    override fun invoke() {
        call.cancel()
    }
}

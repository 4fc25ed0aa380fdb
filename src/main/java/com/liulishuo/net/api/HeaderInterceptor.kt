/*
 * Adds a fixed set of headers to every request that passes through. addHeader appends, so a name
 * the request already has gets a second value rather than being replaced.
 */
package com.liulishuo.net.api

import okhttp3.Interceptor
import okhttp3.Response

class HeaderInterceptor : Interceptor {
    private var headers: Map<String, String> = mapOf()

    fun setHeaders(headers: Map<String, String>) {
        this.headers = headers
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val newRequestBuilder = chain.request().newBuilder()
        for (entry in headers) {
            newRequestBuilder.addHeader(entry.key, entry.value)
        }
        return chain.proceed(newRequestBuilder.build())
    }
}

package com.liulishuo.net.api

import okhttp3.Interceptor
import okhttp3.Response

/**
 * The one interceptor instance that ApiManager shares among the clients built with
 * withSharedInterceptor (data and perf events, createApiService). Nothing in the callers says
 * more of its work than that it sits in those chains, so it sends each request on as it is.
 */
class SharedInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}

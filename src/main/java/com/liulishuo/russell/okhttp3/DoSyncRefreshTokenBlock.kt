/*
 * Runs the interceptor's synchronous token refresh. It passes in a function that sends a request,
 * built from the intercepted one, down the chain and hands the response to a callback.
 */
package com.liulishuo.russell.okhttp3

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

internal class DoSyncRefreshTokenBlock(private val authInterceptor: AuthInterceptor,
        private val chain: Interceptor.Chain,
        private val request: Request) : (Boolean, (Response) -> Unit) -> Unit {

    /**
     * Falls back to the no-op response callback.
     */
    operator fun invoke(old: Boolean) = invoke(old, DefaultOnResponse)

    override fun invoke(
            old: Boolean,
            onResp: (Response) -> Unit) {
        // proceeds the chain with a request built from the original one
        val proceed = { build: (Request.Builder) -> Request ->
            chain.proceed(build(request.newBuilder())).apply(onResp)
        }
        authInterceptor.syncRefreshToken(old, proceed)
    }

}

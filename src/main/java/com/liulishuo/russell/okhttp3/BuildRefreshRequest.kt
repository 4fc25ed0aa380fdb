/*
 * Turns a request builder into a POST to the interceptor's url, with the stored string sent as a
 * UTF-8 JSON body.
 */
package com.liulishuo.russell.okhttp3

import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody

internal class BuildRefreshRequest(private val authInterceptor: AuthInterceptor,
        private val body: String) : (Request.Builder) -> Request {

    override fun invoke(b: Request.Builder): Request {
        // Any url or method already set on the builder is replaced.
        return b
                .url(authInterceptor.url)
                .method("POST", RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"), body))
                .build()
    }

}

/*
 * Performs blocking HTTP GET requests with OkHttp for lingoweb's IUrlFetcher. It copies the
 * caller's headers and returns the status code together with the body stream.
 */
package com.liulishuo.lingochamp.web.utils

import com.liulishuo.lingoweb.IUrlFetcher
import com.liulishuo.lingoweb.Response
import okhttp3.Headers
import okhttp3.OkHttpClient
import okhttp3.Request

object OkHttpUrlFetcher2 : IUrlFetcher {

    private val clientBuilder = OkHttpClient.Builder()

    override fun httpGet(url: String, headers: Map<String, String>?): Response {
        // Redirects are not followed, so a 3xx status reaches the caller unchanged.
        val okClient = clientBuilder.followRedirects(false).build()
        val headerBuilder = Headers.Builder()
        headers?.keys
                ?.forEach { headerBuilder.add(it, headers[it]) }
        val request = Request.Builder()
                .url(url)
                .headers(headerBuilder.build())
                .get()
                .build()
        // execute() blocks the calling thread until the response arrives.
        val okResponse = okClient.newCall(request).execute()

        return Response(okResponse.body()?.byteStream(), okResponse.code())
    }
}

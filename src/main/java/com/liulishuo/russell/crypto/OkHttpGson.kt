/*
 * Gson helpers for OkHttp: one builds an OkHttp3GsonAuthNetwork from a defaultable builder,
 * client, Gson, encoder and decoder; the other copies request parameters' headers onto a
 * Request.Builder.
 */
package com.liulishuo.russell.crypto

import app.codec2.GsonDecoder
import app.codec2.GsonEncoder
import com.google.gson.Gson
import com.liulishuo.russell.AuthRequester
import com.liulishuo.russell.AuthSerializer
import com.liulishuo.russell.okhttp3.AuthDefaults
import okhttp3.OkHttpClient
import okhttp3.Request
import app.russell.request.RequestExecutor

fun AuthDefaults.withGson(
    builder: Request.Builder = Request.Builder(),
    client: OkHttpClient = OkHttpClient(),
    gson: Gson = Gson(),
    encoder: AuthSerializer<Gson> = GsonEncoder,
    decoder: AuthRequester<Gson> = GsonDecoder
): RequestExecutor {
    return OkHttp3GsonAuthNetwork(
        builder = builder,
        client = client,
        gson = gson,
        encoder = encoder,
        decoder = decoder
    )
}

fun Request.Builder.headers(params: RequestExecutor.Params<*, *>) = apply {
    params.headers.forEach {
        // header() replaces an earlier value under the same name, so duplicate keys keep the last
        // one.
        header(it.key, it.value)
    }
}

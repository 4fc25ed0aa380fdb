/*
 * Runs one HTTP request described by RequestExecutor.Params through OkHttp and hands the decoded
 * body to a callback. The request is assembled from the shared builder, the method, the JSON
 * payload, headers and queries, then sent asynchronously on a per-call copy of the client. Any
 * failure reaches the callback as a Left, and the returned function cancels the call and stops
 * delivery.
 */
package com.liulishuo.russell.crypto

import android.content.Context
import android.util.MalformedJsonException
import com.google.gson.Gson
import com.liulishuo.russell.AuthRequester
import com.liulishuo.russell.AuthSerializer
import com.liulishuo.russell.internal.DisposableList
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right
import com.liulishuo.russell.internal.disposed
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import app.russell.request.RequestExecutor
import java.io.IOException

class OkHttp3GsonAuthNetwork(
  private val builder: Request.Builder,
  private val client: OkHttpClient,
  private val gson: Gson,
  private val encoder: AuthSerializer<Gson>,
  private val decoder: AuthRequester<Gson>
) : RequestExecutor {

  override fun <A, B> execute(params: RequestExecutor.Params<A, B>,
                              android: Context,
                              callback: (Either<Throwable, B>) -> Unit): () -> Unit {
    return try {
      // The URL set here is replaced once params.url and its queries are applied further down.
      builder.url("http://www.example.com")
        .build()
        .newBuilder()
        .let {
          it.method(
            params.method,
            params.payload?.let { payload ->
              RequestBody.create(
                MediaType.parse("application/json; charset=utf-8")
                , encoder.serialize(gson, payload)
              )
            }
          ).run {
            // header() replaces any value already set under that name, so these entries override
            // headers carried by the shared builder.
            var builder = this
            for ((k, v) in params.headers) {
              builder = builder.header(k, v)
            }
            builder
          }
        }
        .let { builder: Request.Builder ->
          HttpUrl
            .get(params.url)
            .newBuilder()
            .run {
              var urlBuilder = this
              for ((k, v) in params.queries) {
                // addQueryParameter appends, so a key already present in params.url is kept
                // alongside the new one.
                urlBuilder = urlBuilder.addQueryParameter(k, v)
              }
              urlBuilder
            }
            .let {
              builder.url(it.build())
            }
        }
        .build()
        .let { request ->
          client
            .newBuilder()
            .addInterceptor {
              // The interceptor lives on a client copy made for this call only, so the shared
              // client is left unchanged.
              val b = it
                .request()
                .newBuilder()
                .run {
                  // CDN URLs are requested exactly as given
                  when {
                    params.url.contains("llscdn") -> url(params.url)
                    else -> this
                  }
                }
              it.proceed(b.headers(params).build())
            }
            .build()
            .newCall(request)
            .let { call ->
              val clazz = params.responseClass
              // Flattens two layers: a transport failure passes through, while a decoded body
              // yields the decoder's own Either, so Right(Left(e)) arrives at the callback as
              // Left(e).
              val resultCallback: (Either<Throwable, String?>) -> Unit = { result ->
                val decoded: Either<Throwable, Either<Throwable, B>> = when (result) {
                  is Left -> result
                  is Right -> {
                    val body = result.value
                    val r = body?.let { decoder.request(gson, it, clazz) }
                    // A missing body and a decoder returning null both become a
                    // MalformedJsonException built from the body, which is null in the first case.
                    if (r != null) Right(r) else Left(MalformedJsonException(body))
                  }
                }
                callback(when (decoded) {
                  is Left -> decoded
                  is Right -> decoded.value
                })
              }
              // Disposing d, which the caller receives, clears the callback through
              // callbackDisposable and cancels the call registered below.
              val d = DisposableList()
              val callbackDisposable = DisposableList()
              d.addOrDispose(callbackDisposable)
              call.enqueue(object : Callback {
                // cleared on dispose so that late responses are not delivered
                @Volatile
                private var cb: ((Either<Throwable, String?>) -> Unit)? = resultCallback

                init {
                  callbackDisposable.addOrDispose { cb = null }
                }

                override fun onFailure(call: Call, e: IOException) {
                  cb?.invoke(Left(e))
                }

                override fun onResponse(call: Call, response: Response) {
                  // An error while reading the body is delivered as a Left instead of escaping
                  // into OkHttp's callback thread.
                  cb?.invoke(try {
                    Right(response.body()?.string())
                  } catch (ex: Throwable) {
                    Left(ex)
                  })
                }
              })
              d.addOrDispose(call::cancel)
              d
            }
        }
    } catch (ex: Exception) {
      // Building can throw, for example HttpUrl.get on a malformed params.url; the callback then
      // fires synchronously before disposed is returned.
      callback(Left(ex))
      disposed
    }
  }
}

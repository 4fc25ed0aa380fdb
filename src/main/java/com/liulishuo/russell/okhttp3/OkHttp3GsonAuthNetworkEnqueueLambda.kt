/*
 * Decodes the body text carried by an Either and feeds the result to compose. An incoming Left
 * passes through untouched. A Right's string is decoded into the given class by the requester.
 * That decoded value is cast to an Either and unwrapped, so compose gets a single Either instead
 * of a nested one.
 */
package com.liulishuo.russell.okhttp3

import android.util.MalformedJsonException
import com.liulishuo.russell.AuthRequester
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right
import okhttp3.Call

class OkHttp3GsonAuthNetworkEnqueueLambda(
        private val compose: (Any?) -> Any?,
        private val call: Call, private val cb: (Any?) -> Any?,
        private val decoderType: AuthRequester<*>,
        private val decoder: Any?,
        private val clazz: Class<*>) :
    (Any?) -> Any? {

    override fun invoke(e: Any?): Any? {
        // decode the response body; a missing or undecodable body becomes a MalformedJsonException
        val b = (e as Either<*, *>).let {
            when (it) {
                is Left<*> -> it
                is Right<*> -> {
                    // When the body is null, decoding is skipped and the result is
                    // Left(MalformedJsonException(null)). When the decoder returns null, the Left
                    // carries the original text instead.
                    val s = it.value as String?
                    s?.let { body ->
                        (decoderType as AuthRequester<Any?>).request(decoder, body, clazz)
                    }.let { decoded ->
                        if (null != decoded) Right<Any?>(decoded)
                        else Left(
                                MalformedJsonException(s)
                        )
                    }
                }
            }
        }
        return compose.invoke(
                b.let {
                    when (it) {
                        is Left<*> -> it
                        is Right<*> -> it.value as Either<*, *>
                    }
                }
        )
    }

}

/*
 * Turns an Either holding an error or the body text into a decoded result and passes it to
 * compose. A Left goes through unchanged. A Right's body is decoded into the given class by the
 * requester. The decoded value is then cast to an Either and unwrapped, so compose receives a
 * single Either rather than a nested one.
 */
package com.liulishuo.russell.okhttp3

import android.util.MalformedJsonException
import com.liulishuo.russell.AuthRequester
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right
import okhttp3.Call

class OkHttp3ApiEnqueueLambda(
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
                    // A null body skips decoding and becomes Left(MalformedJsonException(null)). A
                    // decoder that returns null likewise gives a Left carrying the original body
                    // text.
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

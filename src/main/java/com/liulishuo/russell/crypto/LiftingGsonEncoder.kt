/*
 * Serializes an object to a JSON string with the given Gson through an EncryptingJsonWriter that
 * receives the name transform; any failure has its stack trace printed and is then rethrown.
 */
package com.liulishuo.russell.crypto

import com.google.gson.Gson
import com.google.gson.internal.Streams
import com.liulishuo.russell.AuthSerializer
import java.io.StringWriter

class LiftingGsonEncoder(private val transform: (String) -> ((String?) -> Pair<String, String?>)?) : AuthSerializer<Gson> {
    override fun <T> serialize(auth: Gson, data: T): String = auth.encode(data as Any)

    fun <T : Any> Gson.encode(input: T): String {
        return runCatching {
            StringWriter().apply {
                // Passes the runtime class, so fields of the actual subclass are written.
                this@encode.toJson(
                    input,
                    input.javaClass,
                    EncryptingJsonWriter(Streams.writerForAppendable(this), transform)
                )
            }.toString()
        }.getOrElse {
            it.printStackTrace()
            throw it
        }
    }
}

/*
 * Turns a Serializable object into a URL-encoded string and back, so it can be kept or passed as
 * plain text. serialize writes Java object-stream bytes, maps each byte to one character through
 * ISO-8859-1, then URL-encodes that as UTF-8. deserialize undoes the same steps in reverse order.
 * Both log how many milliseconds the work took.
 */
package com.liulishuo.sdk.utils

import android.text.TextUtils
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable
import java.net.URLDecoder
import java.net.URLEncoder
import java.nio.charset.Charset
import logging.LcLogger

/**
 * 序列化和反序列化
 */
object SerializationUtils {

    @Throws(IOException::class)
    fun serialize(serializable: Serializable?): String {
        // A null object gives an empty string, and deserialize turns an empty string back into
        // null.
        if (serializable == null) {
            return ""
        }
        val t = System.currentTimeMillis()
        val baos: ByteArrayOutputStream
        val oos: ObjectOutputStream
        val so: String

        baos = ByteArrayOutputStream()
        oos = ObjectOutputStream(baos)
        oos.writeObject(serializable)
        // ISO-8859-1 maps each byte 0–255 to exactly one char, so no byte is lost. For example,
        // byte 0xE9 becomes 'é', which URL-encodes to %C3%A9.
        so = URLEncoder.encode(String(baos.toByteArray(), Charset.forName("ISO-8859-1")), "UTF-8")
        oos.close()
        baos.close()

        LcLogger.debug(SerializationUtils::class.java, "serialize consume: %d", (System.currentTimeMillis() - t))
        return so
    }

    @Throws(Exception::class)
    fun <T> deserialize(str: String): T? {
        // An empty string returns null without reading any stream.
        if (TextUtils.isEmpty(str)) {
            return null
        }
        val t = System.currentTimeMillis()
        val bais: ByteArrayInputStream
        val ois: ObjectInputStream
        val o: T?

        bais = ByteArrayInputStream(URLDecoder.decode(str, "UTF-8").toByteArray(Charset.forName("ISO-8859-1")))
        // URL-decoding and then taking ISO-8859-1 bytes gives back exactly the bytes that
        // serialize wrote, so the object stream header can be read.
        ois = ObjectInputStream(bais)
        o = ois.readObject() as T
        ois.close()
        bais.close()

        LcLogger.debug(SerializationUtils::class.java, "de serialize consume: %d", (System.currentTimeMillis() - t))
        return o
    }

}

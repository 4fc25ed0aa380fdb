/*
 * Signs an OSS request in place by stamping the Date and security-token headers from the request's
 * token, building the string to sign from the request, and storing the HMAC-SHA1 credential as the
 * Authorization header.
 */
package com.liulishuo.net.oss.auth

import com.liulishuo.net.oss.RequestMessage
import crypto.HmacSHA1Signature
import util.http.HttpDates
import util.http.UrlEncoding
import java.io.IOException

object Signature {

    private fun computeSignature(
            accessKeyId: String,
            secretAccessKey: String,
            stringToSign: String
    ): String {
        return try {
            // The trim removes leading and trailing characters up to and including the space, such
            // as a trailing newline, before the result is formatted as "OSS
            // <accessKeyId>:<signature>".
            val signature = HmacSHA1Signature().computeSignature(secretAccessKey, stringToSign).trim { it <= ' ' }
            "OSS $accessKeyId:$signature"
        } catch (e: Exception) {
            // Any failure is rethrown as an unchecked IllegalStateException, not as SignException.
            throw IllegalStateException("Compute signature failed!", e)
        }
    }

    @Throws(IOException::class)
    fun sign(requestMessage: RequestMessage) {
        // Both headers are set before buildStringToSign runs, so the string is built from a
        // request that already carries them.
        requestMessage.header["Date"] = HttpDates.currentHttpDate()

        val token = requestMessage.token

        requestMessage.header["x-oss-security-token"] = token.sessionToken

        val stringToSign = UrlEncoding.buildStringToSign(requestMessage)
        val signature = computeSignature(token.accessKeyId, token.secretAccessKey, stringToSign)
        requestMessage.header["Authorization"] = signature
    }

    class SignException(msg: String) : IOException(msg)
}

/*
 * Reads an RSA public key from a PEM stream and exposes the encoder's companion through
 * GsonEncoder.
 */
package com.liulishuo.russell.crypto

import android.util.Base64
import app.codec2.GsonEncoder
import java.io.InputStream
import java.security.KeyFactory
import java.security.interfaces.RSAPublicKey
import java.security.spec.X509EncodedKeySpec

fun GsonEncoder.encrypted() = RSAEncryptedGsonEncoder

fun InputStream.readRSAPublicKey(): RSAPublicKey {
    // Skips the PEM header line and decodes the key line after it.
    return KeyFactory.getInstance("RSA")
        .generatePublic(
            X509EncodedKeySpec(
                Base64.decode(
                    bufferedReader().useLines {
                        // Expects the whole Base64 body on one line; any later lines are ignored.
                        it.drop(1).take(1).joinToString()
                    },
                    Base64.DEFAULT
                )
            )
        ) as RSAPublicKey
}

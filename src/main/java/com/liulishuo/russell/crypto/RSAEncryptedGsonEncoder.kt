/*
 * Serializes objects to JSON while replacing selected string fields with RSA-encrypted, Base64
 * values under a renamed key. A name predicate chooses the fields, LiftingGsonEncoder does the
 * writing, and the public key is read from a PEM stream on first use.
 */
package com.liulishuo.russell.crypto

import android.content.Context
import android.util.Base64
import com.google.gson.Gson
import com.liulishuo.russell.AuthSerializer
import java.io.InputStream
import java.security.interfaces.RSAPublicKey
import javax.crypto.Cipher

class RSAEncryptedGsonEncoder(
    publicKeyPem: () -> InputStream,
    val names: (String) -> Boolean
) : AuthSerializer<Gson> {
    val publicKey: RSAPublicKey by lazy { publicKeyPem().readRSAPublicKey() }

    override fun <T> serialize(auth: Gson, data: T): String = auth.encode(data as Any)

    fun <T : Any> Gson.encode(input: T): String {
        // Lazy, so no key is read and no cipher is built unless a selected field has a non-null
        // value; one cipher serves a whole encode call.
        val cipher by lazy {
            val algorithm = "RSA/ECB/PKCS1Padding"
            Cipher.getInstance(algorithm).apply { init(Cipher.ENCRYPT_MODE, publicKey) }
        }
        // Matching fields are written as "<name>Encrypted" with an RSA-encrypted, Base64 value.
        return with(LiftingGsonEncoder { name ->
            if (!names(name)) null
            else {
                { value: String? ->
                    name + "Encrypted" to value?.let {
                        // PKCS#1 padding caps plaintext at the key size in bytes minus 11; longer
                        // values make doFinal throw.
                        Base64.encodeToString(cipher.doFinal(it.toByteArray()), Base64.NO_WRAP)
                    }
                }
            }
        }) { this@encode.encode(input) }
    }

    companion object {
        val prodAppId = "PROD-YOUR-APP-ID"
        val devAppId = "DEV-YOUR-APP-ID"

        fun default(
            context: Context,
            assetFileName: String = prodAppId,
            names: (String) -> Boolean = setOf("currentPwd", "password", "uid", "pwd", "mobile", "email")::contains
        ) = RSAEncryptedGsonEncoder(
            publicKeyPem = { context.assets.open(assetFileName) },
            names = names
        )
    }
}

/*
 * Wraps an authentication response as a string-keyed map and reads its fields as nullable typed
 * properties from that map. Parcelling sends only the map: the entry count, then each key and
 * value, which the creator reads back in the same order into an insertion-ordered map.
 */
package com.liulishuo.russell

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.util.LinkedHashMap

@Keep
class AuthenticationResult constructor(
    @Keep val map: Map<String, Any?> // to Parcel
) : Parcelable {

    /**
     * withDefault makes the delegated getters return null for a missing key instead of throwing
     * NoSuchElementException.
     */
    private val defaults = map.withDefault { null }

    val accessToken: String? by defaults

    val refreshToken: String? by defaults

    val expiresAtSec: String? by defaults

    val nick: String? by defaults

    val avatar: String? by defaults

    val login: String? by defaults

    /**
     * Each getter casts the stored value to its declared type, so a value of another type, such as
     * a String under expiresInSec, fails when read rather than at construction.
     */
    val expiresInSec: Int? by defaults

    val id: String? by defaults

    val mobile: String? by defaults

    val appId: String? by defaults

    val pwdExist: Boolean? by defaults

    val isNewRegister: Boolean? by defaults

    val securityMessage: String? by defaults

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, index: Int) = parcel.writeInt(map.size).run {
        map.entries.forEach {
            parcel.writeString(it.key)
            parcel.writeValue(it.value)
        }
    }

    companion object {
        @JvmField
        val CREATOR = AuthenticationResultCreator()
    }

    class AuthenticationResultCreator : Parcelable.Creator<AuthenticationResult> {

        override fun newArray(size: Int) = arrayOfNulls<AuthenticationResult?>(
            size
        )

        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel) =
            parcel.readInt().let { size ->
                LinkedHashMap<String?, Any?>(size).also { map ->
                    repeat(size) {
                        // Reads must mirror writeToParcel exactly: one key, then its value, size
                        // times.
                        map.put(parcel.readString(), parcel.readValue(Any::class.java.classLoader))
                    }
                }
            }.let { AuthenticationResult(it as Map<String, Any?>) }
    }
}

/*
 * Describes a purchasable package that Gson reads from desc, cover_url, name and price_cents, and
 * that passes between Android components as a Parcelable.
 */
package com.liulishuo.lingochamp.pay.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PackageModel(@field:SerializedName("desc") val packageInfo: String,
                        @field:SerializedName("cover_url") val coverUrl: String,
                        @field:SerializedName("name") val title: String,
                        @field:SerializedName("price_cents") val priceInCents: Int
                       ) : Parcelable {
    /**
     * Reads the fields in the exact order writeToParcel writes them; a null string read back
     * becomes empty.
     */
    constructor(source: Parcel) : this(
        source.readString() ?: "",
        source.readString() ?: "",
        source.readString() ?: "",
        source.readInt()
    )

    /**
     * The write order must match the Parcel constructor, or fields shift when read back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(packageInfo)
        writeString(coverUrl)
        writeString(title)
        writeInt(priceInCents)
    }

    /**
     * No file descriptors are carried, so no content flags are set.
     */
    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PackageModel> = object : Parcelable.Creator<PackageModel> {
            override fun createFromParcel(source: Parcel): PackageModel {
                return PackageModel(source)
            }

            override fun newArray(size: Int): Array<PackageModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}

package com.liulishuo.lingochamp.pay.model

import android.os.Parcel
import android.os.Parcelable
import q2.c_2

data class PackageModel(@field:c_2("desc") val packageInfo: String,
                        @field:c_2("cover_url") val coverUrl: String,
                        @field:c_2("name") val title: String,
                        @field:c_2("price_cents") val priceInCents: Int
                       ) : Parcelable {
    /**
     * Reads fields in the order writeToParcel writes them; a null string becomes empty rather than
     * failing.
     */
    constructor(source: Parcel) : this(
        source.readString() ?: "",
        source.readString() ?: "",
        source.readString() ?: "",
        source.readInt()
    )

    /**
     * Keep this order in step with the Parcel constructor, or values are read into the wrong
     * properties.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(packageInfo)
        writeString(coverUrl)
        writeString(title)
        writeInt(priceInCents)
    }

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

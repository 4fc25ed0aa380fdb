/*
 * Holds a sharing user's optional avatar and id and parcels them as two strings in that order,
 * which CREATOR reads back the same way. The report model embeds this data inline in its own
 * parcel.
 */
package com.liulishuo.model.share

import android.os.Parcel
import android.os.Parcelable

data class ShareUserModel(
    val avatar: String?,
    val id: String
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(avatar)
        parcel.writeString(id)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ShareUserModel> {
            override fun createFromParcel(parcel: Parcel) = ShareUserModel(
                parcel.readString(),
                parcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<ShareUserModel>(size)
        }
    }
}

/*
 * Pairs a possibly null audio url with a duration and parcels them as a string then an int.
 * CREATOR reads them back in that order, and SharePronunciationReportModel writes this data inline
 * in its own parcel.
 */
package com.liulishuo.model.share

import android.os.Parcel
import android.os.Parcelable

data class ShareAudioModel(
    var url: String?,
    val duration: Int
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeInt(duration)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ShareAudioModel> {
            override fun createFromParcel(parcel: Parcel) = ShareAudioModel(
                parcel.readString(),
                parcel.readInt()
            )

            override fun newArray(size: Int) = arrayOfNulls<ShareAudioModel>(size)
        }
    }
}

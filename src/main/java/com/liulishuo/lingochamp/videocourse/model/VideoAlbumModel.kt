/*
 * Holds seven string fields, each defaulting to empty, that can be passed between Android
 * components as a Parcelable or through Java serialization. writeToParcel writes the strings in
 * declaration order, and the Parcel constructor reads them back in that same order.
 */
package com.liulishuo.lingochamp.videocourse.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class VideoAlbumModel(
        val channelId: String = "",
        val coverUrl: String = "",
        val description: String = "",
        val id: String = "",
        val localizedDescription: String = "",
        val localizedTitle: String = "",
        val title: String = ""
): Parcelable,Serializable {
    /**
     * Each !! throws NullPointerException if the parcel yields null at that position, for example
     * when this read order no longer matches the write order.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(channelId)
        parcel.writeString(coverUrl)
        parcel.writeString(description)
        parcel.writeString(id)
        parcel.writeString(localizedDescription)
        parcel.writeString(localizedTitle)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * newArray returns a null-filled array of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<VideoAlbumModel> {
        override fun createFromParcel(parcel: Parcel): VideoAlbumModel {
            return VideoAlbumModel(parcel)
        }

        override fun newArray(size: Int): Array<VideoAlbumModel?> {
            return arrayOfNulls(size)
        }
    }
}

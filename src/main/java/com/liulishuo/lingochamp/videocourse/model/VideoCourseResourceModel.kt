/*
 * Holds three resource URL strings for a course and parcels them as three consecutive strings,
 * which CREATOR reads back in the same order. VideoCourseModel embeds this layout inline in its
 * own parcel.
 */
package com.liulishuo.lingochamp.videocourse.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class VideoCourseResourceModel(
        val zipUrl: String = "",
        val videoUrl: String = "",
        val bgAudioUrl: String = ""
) : Parcelable, Serializable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {

        parcel.writeString(zipUrl)
        parcel.writeString(videoUrl)
        parcel.writeString(bgAudioUrl)

    }


    companion object CREATOR : Parcelable.Creator<VideoCourseResourceModel> {
        override fun createFromParcel(source: Parcel): VideoCourseResourceModel {
            // Each value is asserted non-null, so a null string at this point in the parcel throws
            // NullPointerException.
            val zipUrl = source.readString()!!
            val videoUrl = source.readString()!!
            val bgAudioUrl = source.readString()!!

            return VideoCourseResourceModel(zipUrl, videoUrl, bgAudioUrl)
        }

        override fun newArray(size: Int): Array<VideoCourseResourceModel?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Pairs an audio id with its local file path so it can go through a Parcel. Both strings are
 * written in the order id, then path, and read back in that same order.
 */
package com.liulishuo.lingochamp.exercise.mca

import android.os.Parcel
import android.os.Parcelable

data class Audio(val id: String, val path: String) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(path)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Audio> {
        override fun createFromParcel(parcel: Parcel): Audio {
            // The !! assertions throw if either string reads back as null.
            return Audio(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Audio?> {
            return arrayOfNulls(size)
        }
    }
}

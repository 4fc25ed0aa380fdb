/*
 * Holds one subtitle's start and end times in milliseconds plus its rich text, and implements
 * Parcelable by hand.
 */
package com.liulishuo.lingochamp.course.assets

import android.os.Parcel
import android.os.Parcelable

data class ClipSubtitle(
    val startTimeMills: Long,
    val endTimeMills: Long,
    val richText: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the reads in createFromParcel: start, end, then text.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(startTimeMills)
        out.writeLong(endTimeMills)
        out.writeString(richText)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ClipSubtitle> {
            override fun createFromParcel(parcel: Parcel): ClipSubtitle {
                // Arguments are evaluated left to right, so the two longs are read in write order;
                // a null string throws here.
                return ClipSubtitle(parcel.readLong(), parcel.readLong(), parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<ClipSubtitle?> = arrayOfNulls(size)

        }
    }
}

/*
 * Carries PT status values and moves them between processes through hand-written Parcelable code,
 * with Serializable as a second route. writeToParcel and CREATOR.createFromParcel must agree on
 * field order: level, timestamp, done flag, remaining count, total count.
 */
package com.liulishuo.model.pt

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class PTStatusResponseModel(
    val highestPtLevel: Int = 0,
    var highestPtTimestampUsec: Long = 0,
    var everDone: Boolean = false,
    val ptRemainTimes: Int = 0,
    val ptTotalTimes: Int = 0
) : Parcelable, Serializable {

    /**
     * Returns true for any non-negative remaining count, so the empty() placeholder with -1
     * reports false while a real zero still counts as not empty.
     */
    fun isNotEmpty() = ptRemainTimes >= 0

    companion object {
        /**
         * Placeholder with ptRemainTimes and ptTotalTimes of -1; every other field keeps its default.
         */
        fun empty() = PTStatusResponseModel(ptRemainTimes = -1, ptTotalTimes = -1)

        @JvmField
        val CREATOR = object : Parcelable.Creator<PTStatusResponseModel> {
            override fun createFromParcel(parcel: Parcel) = PTStatusResponseModel(
                parcel.readInt(),
                parcel.readLong(),
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt()
            )

            override fun newArray(size: Int): Array<PTStatusResponseModel?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(highestPtLevel)
        out.writeLong(highestPtTimestampUsec)
        // The Boolean is stored as an int 1 or 0, and reading treats any non-zero value as true.
        out.writeInt(if (everDone) 1 else 0)
        out.writeInt(ptRemainTimes)
        out.writeInt(ptTotalTimes)
    }
}

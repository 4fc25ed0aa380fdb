/*
 * Carries a course title, an audio path or URL and two audio durations in milliseconds across
 * Android components as a Parcelable. writeToParcel and CREATOR must keep the same field order.
 */
package com.liulishuo.report

import android.os.Parcel
import android.os.Parcelable

data class MelmeTiaReportParamModel(
    var courseTitle: String = "",

    var audioPath: String? = null,
    var audioUrl: String? = null,
    var audioDurationMs: Int = 0,
    var audioFakeDurationMs: Int = 0
) : Parcelable {

    override fun describeContents() = 0

    /**
     * This order is the parcel layout, and createFromParcel reads the values back positionally in
     * the same order, so any added or moved field must change in both places.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(courseTitle)
        out.writeString(audioPath)
        out.writeString(audioUrl)
        out.writeInt(audioDurationMs)
        out.writeInt(audioFakeDurationMs)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MelmeTiaReportParamModel> {
            // courseTitle is non-null when written, so the !! holds for parcels that writeToParcel
            // produced.
            override fun createFromParcel(parcel: Parcel) = MelmeTiaReportParamModel(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt()
            )

            override fun newArray(size: Int) = arrayOfNulls<MelmeTiaReportParamModel?>(size)
        }
    }
}

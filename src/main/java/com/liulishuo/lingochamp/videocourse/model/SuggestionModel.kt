/*
 * Holds three boolean flags, each defaulting to false, that can be passed between Android
 * components either as a Parcelable or through Java serialization. Each flag is parceled as an
 * int, 1 or 0, in declaration order, and the Parcel constructor reads them back in the same order,
 * treating any nonzero int as true.
 */
package com.liulishuo.lingochamp.videocourse.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class SuggestionModel(
        val isExperimental : Boolean = false,
        val previewEnabled : Boolean = false,
        val forceUsingYtbIframe : Boolean = false
): Parcelable,Serializable {
    constructor(parcel: Parcel) : this(
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0) {
    }

    /**
     * The write order here must match the Parcel constructor's read order, or flags would be
     * silently swapped.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isExperimental) 1 else 0)
        parcel.writeInt(if (previewEnabled) 1 else 0)
        parcel.writeInt(if (forceUsingYtbIframe) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android's Parcelable support looks this companion up by the name CREATOR; newArray returns a
     * null-filled array of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<SuggestionModel> {
        override fun createFromParcel(parcel: Parcel): SuggestionModel {
            return SuggestionModel(parcel)
        }

        override fun newArray(size: Int): Array<SuggestionModel?> {
            return arrayOfNulls(size)
        }
    }
}

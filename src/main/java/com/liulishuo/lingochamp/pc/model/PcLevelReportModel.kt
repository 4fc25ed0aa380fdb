/*
 * Parcelable record of a level's index, its id and whether it has a level test. The fields are
 * written and read in the order index, id, flag.
 */
package com.liulishuo.lingochamp.pc.model

import android.os.Parcel
import android.os.Parcelable

data class PcLevelReportModel(
    val levelIndex: Int,
    val levelId: String = "",
    val hasLevelTest: Boolean
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(levelIndex)
        out.writeString(levelId)
        // The flag is stored as 1 or 0 and decoded with != 0, so any nonzero int reads as true.
        out.writeInt(if (hasLevelTest) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PcLevelReportModel> = Creator()
    }

    class Creator : Parcelable.Creator<PcLevelReportModel> {
        override fun createFromParcel(parcel: Parcel): PcLevelReportModel {
            val idx = parcel.readInt()
            // levelId is non-null, so the string read back is asserted with !!.
            val id = parcel.readString()!!
            val hasTest = parcel.readInt() != 0
            return PcLevelReportModel(idx, id, hasTest)
        }

        override fun newArray(size: Int): Array<PcLevelReportModel?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Holds a level result's learn time, lesson count and total score, and flattens them into a Parcel
 * for passing between Android components.
 */
package com.liulishuo.lingochamp.pc.model

import android.os.Parcel
import android.os.Parcelable

data class PcLevelResultModel(
    val learnTime: Int = 0,
    val totalLessons: Int = 0,
    val totalScore: Float = 0F
) : Parcelable {

    companion object {
        /**
         * The Parcelable mechanism needs CREATOR as a static field.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<PcLevelResultModel> {
            override fun createFromParcel(parcel: Parcel): PcLevelResultModel {
                // Reads in the exact order writeToParcel writes (two ints, then a float), so
                // reordering either side alone scrambles the fields.
                return PcLevelResultModel(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readFloat()
                )
            }

            override fun newArray(size: Int): Array<PcLevelResultModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeInt(learnTime)
            writeInt(totalLessons)
            writeFloat(totalScore)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}

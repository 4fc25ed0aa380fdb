/*
 * Holds a scored word, parceled as an int score followed by a string. CREATOR reads the two values
 * back in that same order.
 */
package com.liulishuo.video_course

import android.os.Parcel
import android.os.Parcelable

data class WordReportModel(
    val score: Int = 0,
    val word: String = ""
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The score is written before the word, and createFromParcel reads them in that order.
        out.writeInt(score)
        out.writeString(word)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WordReportModel> =
            object : Parcelable.Creator<WordReportModel> {
                override fun createFromParcel(parcel: Parcel): WordReportModel {
                    return WordReportModel(
                        score = parcel.readInt(),
                        word = parcel.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<WordReportModel?> {
                    return arrayOfNulls(size)
                }
            }
    }
}

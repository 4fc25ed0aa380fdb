/*
 * Parcelable word with a correctness flag, written as its text then 1 or 0 and read back in that
 * same order; a nonzero int reads as correct, and a null text throws on read.
 */
package com.liulishuo.lingochamp.exercise.base.entity

import android.os.Parcel
import android.os.Parcelable

data class WordStem(
    val text: String,
    val correct: Boolean
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(text)
            writeInt(if (correct) 1 else 0)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<WordStem> {
        override fun createFromParcel(parcel: Parcel): WordStem = with(parcel) {
            WordStem(readString()!!, readInt() != 0)
        }

        override fun newArray(size: Int): Array<WordStem?> = arrayOfNulls(size)

    }

}

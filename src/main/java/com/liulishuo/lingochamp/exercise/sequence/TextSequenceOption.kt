/*
 * Pairs an option's text with its position in the source answer list, and is Parcelable so it can
 * travel inside TextSequenceData.
 */
package com.liulishuo.lingochamp.exercise.sequence

import android.os.Parcel
import android.os.Parcelable

class TextSequenceOption(
    val text: String,
    val index: Int
) : Parcelable {
    override fun describeContents() = 0
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextSequenceOption) return false
        if (text != other.text) return false
        if (index != other.index) return false
        return true
    }

    override fun hashCode(): Int {
        var result = text.hashCode()
        // Both fields feed the hash, matching equals, which treats the same text at different
        // positions as different options.
        result = 31 * result + index
        return result
    }

    override fun toString(): String {
        return "TextSequenceOption(text=$text, index=$index)"
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TextSequenceOption> {
            override fun createFromParcel(source: Parcel) =
                TextSequenceOption(
                    source.readString()!!,
                    source.readInt()
                )

            override fun newArray(size: Int) = arrayOfNulls<TextSequenceOption>(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(text)
        dest.writeInt(index)
    }
}

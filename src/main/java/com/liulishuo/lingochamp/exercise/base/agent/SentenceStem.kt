/*
 * A parcelable pair of a checked flag and a text, with value equality over both fields.
 */
package com.liulishuo.lingochamp.exercise.base.agent

import android.os.Parcel
import android.os.Parcelable

class SentenceStem(val checked: Boolean, val text: String) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The layout is an int flag (1 or 0) followed by the string, and CREATOR reads them back
        // in this exact order.
        out.writeInt(if (checked) 1 else 0)
        out.writeString(text)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SentenceStem) return false

        if (checked != other.checked) return false
        if (text != other.text) return false

        return true
    }

    override fun hashCode(): Int {
        var result = if (checked) 1 else 0
        // Example: checked true and text "a" give 31 * 1 + 97 = 128.
        result = 31 * result + text.hashCode()
        return result
    }

    override fun toString(): String {
        return "SentenceStem(checked=$checked, text=$text)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SentenceStem> = object : Parcelable.Creator<SentenceStem> {
            override fun createFromParcel(parcel: Parcel): SentenceStem {
                val checked = parcel.readInt() != 0
                // The text must be non-null in the parcel, because a null string here throws.
                val text = parcel.readString()!!
                return SentenceStem(checked, text)
            }

            override fun newArray(size: Int): Array<SentenceStem?> {
                return arrayOfNulls(size)
            }
        }
    }
}

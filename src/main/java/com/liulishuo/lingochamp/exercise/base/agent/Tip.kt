/*
 * A parcelable holder of four nullable string lists, compared by value. TipSentence writes and
 * reads it inline as part of its own parcel.
 */
package com.liulishuo.lingochamp.exercise.base.agent

import android.os.Parcel
import android.os.Parcelable

class Tip(val activities: List<String>?, val choices: List<String>?, val stems: List<String>?, val chunks: List<String>?) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The four lists are written in a fixed order, and CREATOR reads them back in the same order.
     * A null list is written with a -1 length and comes back as null, so nullness survives the
     * round trip.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringList(activities)
        dest.writeStringList(choices)
        dest.writeStringList(stems)
        dest.writeStringList(chunks)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Tip) return false

        if (activities != other.activities) return false
        if (choices != other.choices) return false
        if (stems != other.stems) return false
        if (chunks != other.chunks) return false

        return true
    }

    override fun hashCode(): Int {
        // A null list counts as 0, so a tip with all four lists null hashes to 0.
        var result = activities?.hashCode() ?: 0
        result = 31 * result + (choices?.hashCode() ?: 0)
        result = 31 * result + (stems?.hashCode() ?: 0)
        result = 31 * result + (chunks?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Tip(" +
                "activities=" + activities +
                ", choices=" + choices +
                ", stems=" + stems +
                ", chunks=" + chunks +
                ")"
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Tip> = object : Parcelable.Creator<Tip> {
            override fun createFromParcel(`in`: Parcel): Tip {
                // Each createStringArrayList call consumes one list in write order. Arguments are
                // evaluated left to right, which matches the constructor's parameter order.
                return Tip(`in`.createStringArrayList(), `in`.createStringArrayList(),
                        `in`.createStringArrayList(), `in`.createStringArrayList())
            }

            override fun newArray(size: Int): Array<Tip?> {
                return arrayOfNulls(size)
            }
        }
    }
}

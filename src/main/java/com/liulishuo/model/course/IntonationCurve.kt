/*
 * Holds an intonation curve as integer start and end positions plus an optional array of doubles,
 * and it can travel as a Parcelable or through Java serialization. The Parcel constructor reads
 * start, end and vals in the same order that writeToParcel writes them.
 */
package com.liulishuo.model.course

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

class IntonationCurve : Parcelable, Serializable {
    var start: Int = 0
    var end: Int = 0
    var vals: DoubleArray? = null

    constructor()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(start)
        parcel.writeInt(end)
        // A null vals is written as a null array, and createDoubleArray then returns null.
        parcel.writeDoubleArray(vals)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR produces the static CREATOR field that Android's Parcelable
     * lookup needs.
     */
    companion object CREATOR : Parcelable.Creator<IntonationCurve> {
        override fun createFromParcel(parcel: Parcel): IntonationCurve {
            return IntonationCurve(parcel)
        }

        override fun newArray(size: Int): Array<IntonationCurve?> {
            return arrayOfNulls(size)
        }
    }

    constructor(parcel: Parcel) : this() {
        start = parcel.readInt()
        end = parcel.readInt()
        vals = parcel.createDoubleArray()
    }


}

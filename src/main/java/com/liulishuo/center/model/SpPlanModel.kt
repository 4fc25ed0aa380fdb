/*
 * Carries a study plan's settings between Android components as a Parcelable, and also as
 * Serializable. writeToParcel flattens the fields into a fixed run of ints and strings, and the
 * Creator exposed as CREATOR reads that run back in the same order, so both sides must change
 * together.
 */
package com.liulishuo.center.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable
import java.util.ArrayList

data class SpPlanModel(
        var fromLevel: Int = 1,
        var toLevel: Int = 1,
        var remindAt: Int = 0,
        var weekDays: List<WeekDays> = listOf(),
        var isDailyRemind: Boolean = false,
        var timeByDay: Int = 0,
        var totalDays: Int = 0,
        var whenLearnIndex: Int = 0,
        var enterFrom: StudyPlanEntranceFrom = StudyPlanEntranceFrom.unknown
) : Parcelable, Serializable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeInt(fromLevel)
            writeInt(toLevel)
            writeInt(remindAt)
            // The list is stored as its size followed by one enum name per entry, so the reader
            // knows how many strings to consume.
            writeInt(weekDays.size)
            weekDays.forEach {
                writeString(it.name)
            }
            writeInt(if (isDailyRemind) 1 else 0)
            writeInt(timeByDay)
            writeInt(totalDays)
            writeInt(whenLearnIndex)
            writeString(enterFrom.name)
        }
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<SpPlanModel> {
        override fun newArray(size: Int): Array<SpPlanModel?> = arrayOfNulls(size)

        override fun createFromParcel(parcel: Parcel): SpPlanModel = parcel.run {
            // Constructor arguments are evaluated left to right, so their positions must match the
            // write order exactly.
            SpPlanModel(
                    readInt(),
                    readInt(),
                    readInt(),
                    readInt().let { count ->
                        ArrayList<WeekDays>(count).apply {
                            for (index in 0.until(count)) {
                                // A null string or a name with no matching constant makes this
                                // throw and aborts the whole read.
                                add(WeekDays.valueOf(readString()!!))
                            }
                        }
                    },
                    readInt() != 0,
                    readInt(),
                    readInt(),
                    readInt(),
                    StudyPlanEntranceFrom.valueOf(readString()!!)
            )
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SpPlanModel> = Creator()
    }
}

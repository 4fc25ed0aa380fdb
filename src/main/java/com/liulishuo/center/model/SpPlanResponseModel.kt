/*
 * Holds a study plan as returned to the client, with defaults of 900 for the duration goal, 32400
 * for the remind time and 7 for the goal level index. It travels between components as a
 * Parcelable: writeToParcel emits a fixed sequence where each nullable field is preceded by a
 * presence flag, and the Creator behind CREATOR consumes that sequence in the same order.
 */
package com.liulishuo.center.model

import android.os.Parcel
import android.os.Parcelable
import com.liulishuo.model.pc.PSLevel
import java.util.ArrayList

data class SpPlanResponseModel(
        var studyDurationGoal: Int = 15 * 60,
        val studyDailyRemindAt: Int = 9 * 3600,
        val studyPlanAllowChangeAt: Int = 0,
        val studyDailyRemind: Boolean? = null,
        var goalLevelIndex: Int = 7,
        var originalLevelIndex: Int = 0,
        var weekdays: List<WeekDays>? = null,
        var isDefault: Boolean = true,
        val showPresale: Boolean = true,
        var originalPsLevel: PSLevel = PSLevel.UNKNOWN,
        var goalPsLevel: PSLevel = PSLevel.UNKNOWN
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeInt(studyDurationGoal)
            writeInt(studyDailyRemindAt)
            writeInt(studyPlanAllowChangeAt)

            // A null Boolean writes only a 0 flag, while a value writes 1 and then 1 or 0, so true
            // produces 1, 1 and null a single 0.
            if (studyDailyRemind == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (studyDailyRemind) 1 else 0)
            }

            writeInt(goalLevelIndex)
            writeInt(originalLevelIndex)

            // The list uses the same flag scheme: null writes 0, while a list of two days writes
            // 1, 2 and then two enum names.
            if (weekdays == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(weekdays!!.size)
                weekdays!!.forEach {
                    writeString(it.name)
                }
            }

            writeInt(if (isDefault) 1 else 0)
            writeInt(if (showPresale) 1 else 0)
            writeString(originalPsLevel.name)
            writeString(goalPsLevel.name)
        }
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<SpPlanResponseModel> {
        override fun newArray(size: Int): Array<SpPlanResponseModel?> = arrayOfNulls(size)

        override fun createFromParcel(parcel: Parcel): SpPlanResponseModel = parcel.run {
            SpPlanResponseModel(
                    readInt(),
                    readInt(),
                    readInt(),
                    if (readInt() == 0) null else readInt() != 0,
                    readInt(),
                    readInt(),
                    if (readInt() == 0) null else readInt().let { count ->
                        ArrayList<WeekDays>(count).apply {
                            for (index in 0.until(count)) {
                                add(WeekDays.valueOf(readString()!!))
                            }
                        }
                    },
                    readInt() != 0,
                    readInt() != 0,
                    PSLevel.valueOf(readString()!!),
                    PSLevel.valueOf(readString()!!)
            )
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SpPlanResponseModel> = Creator()
    }
}

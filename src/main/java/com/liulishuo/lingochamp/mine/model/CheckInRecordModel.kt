/*
 * Parcelable record of one day's study duration and date string. Its helpers turn a day offset
 * into a calendar label and a record's date into an offset from a reference day.
 */
package com.liulishuo.lingochamp.mine.model

import android.os.Parcelable
import app.util2.DateFormats
import kotlinx.android.parcel.Parcelize
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

@Parcelize
data class CheckInRecordModel(
        var studyDuration: Int = 0,
        var date: String = ""
) : Parcelable {

    companion object {

        /**
         * The English locale keeps month names fixed whatever the device locale.
         */
        private val FIRST_DAY_FORMAT = SimpleDateFormat("MMM.dd", Locale.ENGLISH)

        /**
         * Steps back position days from fromDate: from March 3, position 2 gives "Mar.01" and
         * position 1 gives "02".
         */
        fun getLearningTime(fromDate: Date, position: Int): String {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = fromDate.time
            calendar.add(Calendar.DATE, -position)

            val d = calendar[Calendar.DAY_OF_MONTH]
            return if (d == 1) {
                FIRST_DAY_FORMAT.format(calendar.time)
            } else {
                String.format("%02d", d)
            }
        }

        fun getPosition(fromDate: Date, checkInRecordModel: CheckInRecordModel): Int {
            return try {
                // Any parse or calculation error yields -1.
                DateFormats.dayBetweenDate(fromDate, DateFormats.parseDate(checkInRecordModel.date))
            } catch (e: Exception) {
                -1
            }
        }
    }

}

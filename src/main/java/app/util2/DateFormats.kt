/*
 * Holds shared SimpleDateFormat instances for formatting and parsing, plus helpers that compare
 * days. The getters hand out the shared instances themselves, so a caller that changes one affects
 * every other user.
 */
package app.util2

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object DateFormats {
    private val DEFAULT_DATE_FORMAT = SimpleDateFormat("yyyy-MM-dd")
    private val SLASH_DATE_FORMAT = SimpleDateFormat("dd/MM/yyyy", Locale.US)
    private val COMMON_UTC8_DATE_FORMAT = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

    /**
     * This is the only format here with a fixed time zone; the others use the device default.
     */
    private val BRIEF_COMMON_UTC8_DATE_FORMAT = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.SIMPLIFIED_CHINESE).apply {
        timeZone = TimeZone.getTimeZone("GMT+08:00")
    }

    private val YMD_DATE_FORMAT = SimpleDateFormat("yyyyMMdd", Locale.US)
    private val YMD_HMS_UTC8_DATE_FORMAT = SimpleDateFormat("yyyyMMddHHmmss", Locale.US)

    private val CONVERSATION_SHOW_DATE_FORMAT = SimpleDateFormat(
            "MMM. dd, yyyy", Locale.US)

    private val COMPLEX_REGION_SLASH_DATE_FORMAT = SimpleDateFormat("dd/MM/yyyy HH:mm")

    /**
     * Gives fromDate minus toDate in whole days, truncated toward zero: 36 hours apart gives 1,
     * and an earlier fromDate gives a negative count.
     */
    fun dayBetweenDate(fromDate: Date, toDate: Date): Int {
        val quot = fromDate.time - toDate.time
        return (quot / 86400 / 1000).toInt()
    }

    /**
     * Returns the yyyyMMddHHmmss format, which GalleryImageSaver uses for image names.
     */
    fun getCommonUtc8Format(): SimpleDateFormat {
        return this.YMD_HMS_UTC8_DATE_FORMAT
    }

    fun getSlashDateFormat(): SimpleDateFormat {
        return this.SLASH_DATE_FORMAT
    }

    fun getCurrentDate(): String {
        return this.DEFAULT_DATE_FORMAT.format(Date())
    }

    fun getCurrentUtc8Time(): String {
        val cal = Calendar.getInstance()
        return this.BRIEF_COMMON_UTC8_DATE_FORMAT.format(cal.time)
    }

    fun getSlashDateTimeFormat(): SimpleDateFormat {
        return COMPLEX_REGION_SLASH_DATE_FORMAT
    }

    /**
     * Both calendars use the default time zone, so a matching day of year and year means the same
     * local calendar day.
     */
    fun isInSameDay(firstTimestamp: Long, secondTimestamp: Long): Boolean {
        val firstCalender = Calendar.getInstance()
        val secondCalendar = Calendar.getInstance()

        firstCalender.timeInMillis = firstTimestamp
        secondCalendar.timeInMillis = secondTimestamp

        return firstCalender.get(Calendar.DAY_OF_YEAR) == secondCalendar.get(Calendar.DAY_OF_YEAR) && firstCalender.get(Calendar.YEAR) == secondCalendar.get(Calendar.YEAR)
    }

    fun formatDate(pattern: String, timestamp: Long): String {
        val date = Date(timestamp)
        // Builds a new formatter on each call with the default locale, so any pattern can be
        // passed.
        return SimpleDateFormat(pattern, Locale.getDefault()).format(date)
    }

    fun parseDate(dateString: String): Date {
        // Expects yyyy-MM-dd; text that does not start with such a date makes parse throw
        // ParseException.
        return this.DEFAULT_DATE_FORMAT.parse(dateString)
    }
}

package time

import android.annotation.SuppressLint

object TimeFormatter {

    // Formats a duration in seconds as "m:ss".
    @JvmStatic
    @SuppressLint("DefaultLocale")
    fun formatSeconds(time: Float): String {
        // Fractions are truncated: 125.7 gives minute 2.095 and seconds 5.7, formatted "2:05".
        val minute = time / 60
        val seconds = time % 60
        return String.format("%d:%02d", minute.toInt(), seconds.toInt())
    }
}

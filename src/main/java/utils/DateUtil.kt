package utils

import java.util.concurrent.TimeUnit

object DateUtil {

    /**
     * Whole days from [fromMillis] to [toMillis], a part day counting as one; negative when
     * [toMillis] is earlier.
     */
    @JvmStatic
    fun daysBetween(fromMillis: Long, toMillis: Long): Long {
        val day = TimeUnit.DAYS.toMillis(1)
        return Math.floorDiv(toMillis - fromMillis + day - 1, day)
    }
}

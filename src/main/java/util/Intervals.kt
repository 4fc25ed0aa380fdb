package util

import android.os.SystemClock

private var lastAcceptedAt = 0L

/**
 * True when the previous accepted call was less than [intervalMillis] ago, so a repeated tap is
 * dropped; otherwise this call is accepted and false is returned.
 */
fun isWithinInterval(intervalMillis: Long = 1000L): Boolean {
    val now = SystemClock.elapsedRealtime()
    if (lastAcceptedAt != 0L && now - lastAcceptedAt < intervalMillis) return true
    lastAcceptedAt = now
    return false
}

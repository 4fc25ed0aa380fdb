/*
 * Tracks whether 15 seconds have passed since the first start() after a reset, using the monotonic
 * elapsedRealtime clock.
 */
package com.liulishuo.lingochamp.exercise.base.entity

class ElapsedTimer {
    private var startTime: Long = 0

    fun isExpired(): Boolean = android.os.SystemClock.elapsedRealtime() - startTime > SINGLE_PRACTICE_LIMIT

    fun start() {
        // Repeated calls keep the first start time; only reset() rearms it.
        if (startTime == 0L) {
            startTime = android.os.SystemClock.elapsedRealtime()
        }
    }

    fun reset() {
        startTime = 0
    }

    companion object {
        const val SINGLE_PRACTICE_LIMIT = 15 * 1000L // 15s
    }
}

/*
 * Forwards every call to common.Logger with the fixed "VideoCourse" tag put first, so all
 * video-course log lines share one tag while the caller's tag, message and arguments pass through
 * unchanged. The short forms d and e delegate to the longer ones, and the e without a throwable
 * passes null in its place.
 */
package com.liulishuo.lingochamp.videocourse

import common.Logger

object VideoCourseLogger {
    private const val LOG_TAG = "VideoCourse"

    fun info(tag: Any, message: String, vararg args: Any?) {
        Logger.info(LOG_TAG, tag, message, *args)
    }

    fun debug(tag: Any, message: String, vararg args: Any?) {
        Logger.debug(LOG_TAG, tag, message, *args)
    }

    fun error(tag: Any, t: Throwable, message: String, vararg args: Any?) {
        Logger.error(LOG_TAG, tag, t, message, *args)
    }

    fun verbose(tag: Any, message: String, vararg args: Any?) {
        Logger.verbose(LOG_TAG, tag, message, *args)
    }

    fun d(tag: Any, message: String, vararg args: Any?) = debug(tag, message, *args)

    fun e(tag: Any, message: String, vararg args: Any?) = Logger.error(LOG_TAG, tag, null, message, *args)

    fun e(tag: Any, t: Throwable, message: String, vararg args: Any?) = error(tag, t, message, *args)

    fun warn(tag: Any, message: String, vararg args: Any?) = Logger.warn(LOG_TAG, tag, message, *args)
}

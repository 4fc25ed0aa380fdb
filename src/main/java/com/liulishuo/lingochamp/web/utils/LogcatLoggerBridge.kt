package com.liulishuo.lingochamp.web.utils

import com.liulishuo.lingoweb.LingoWebLogger

/**
 * Sends LingoWeb's log lines to the app's log.
 */
object LogcatLoggerBridge : LingoWebLogger.Logger {
    override fun log(level: Int, content: String?, e: Throwable?) {
        LingoWebLogger.AndroidLogger().log(level, content.orEmpty(), e)
    }
}

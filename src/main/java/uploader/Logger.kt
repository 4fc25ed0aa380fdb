/*
 * Sends debug and error messages, at Android priorities 3 and 6, to a logcat sink; a null sink
 * drops them.
 */
package uploader

object Logger {
    private var logger: LogSink? = LogcatLogger()

    fun debug(message: String) {
        log(LOG_PRIORITY_DEBUG, message, null)
    }

    fun error(message: String, throwable: Throwable) {
        log(LOG_PRIORITY_ERROR, message, throwable)
    }

    fun log(priority: Int, message: String, throwable: Throwable?) {
        logger?.log(priority, message, throwable)
    }

    private const val LOG_PRIORITY_DEBUG: Int = 3
    private const val LOG_PRIORITY_ERROR: Int = 6
}

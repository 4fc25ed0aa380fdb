/*
 * Writes messages to logcat under one tag, appending any throwable's stack trace and printing each
 * line separately in chunks of at most 4000 characters.
 */
package uploader

import android.util.Log
import kotlin.math.min

class LogcatLogger : LogSink {
    companion object {}

    override fun log(priority: Int, message: String, throwable: Throwable?) {
        // Values outside VERBOSE..ERROR become DEBUG.
        val validPriority = priority.takeIf { it in Log.VERBOSE..Log.ERROR } ?: Log.DEBUG
        val fullMessage = if (throwable != null) {
            "$message\n${Log.getStackTraceString(throwable)}"
        } else {
            message
        }

        val maxLength = 4000
        var start = 0

        while (start < fullMessage.length) {
            var newlineIndex = fullMessage.indexOf('\n', start)
            if (newlineIndex == -1) {
                newlineIndex = fullMessage.length
            }

            // A 9000-character line prints as 4000, 4000 and 1000 characters, and an empty line
            // still prints one empty chunk.
            do {
                val end = min(newlineIndex, start + maxLength)
                val chunk = fullMessage.substring(start, end)
                Log.println(validPriority, "LingoUploader", chunk)
                start = end
            } while (start < newlineIndex)

            start = start + 1 // skip the newline character
        }
    }
}

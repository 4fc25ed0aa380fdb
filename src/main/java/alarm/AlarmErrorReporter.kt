/*
 * Logs alarm throwables as errors, tagged with this object's class name.
 */
package alarm

import logging.LcLogger

object AlarmErrorReporter {

    fun reportError(throwable: Throwable) {
        LcLogger.error("${AlarmErrorReporter::class.java.simpleName}", "alarm error:", throwable)
    }
}

/*
 * Forwards info, debug, warning and error messages to common Logger under the fixed
 * "FlutterCenter" category, passing the tag, message and format arguments through unchanged.
 */
package app.flutter.log

import common.Logger

object FlutterLogger {
    fun logInfo(tag: Any, message: String, vararg args: Any?) {
        Logger.info("FlutterCenter", tag, message, *args)
    }

    fun logDebug(tag: Any, message: String, vararg args: Any?) {
        Logger.debug("FlutterCenter", tag, message, *args)
    }

    fun logError(tag: Any, t: Throwable, message: String, vararg args: Any?) {
        Logger.error("FlutterCenter", tag, t, message, *args)
    }

    fun logWarning(tag: Any, message: String, vararg args: Any?) {
        Logger.warn("FlutterCenter", tag, message, *args)
    }
}

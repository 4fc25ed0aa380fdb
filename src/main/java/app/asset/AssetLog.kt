package app.asset

import android.util.Log
import common.Logger

/** The asset downloader's log, under the tag "Asset". */
object AssetLog {
    fun verbose(vararg parts: Any?) = Logger.write(Log.VERBOSE, "Asset", *parts)

    fun debug(vararg parts: Any?) = Logger.write(Log.DEBUG, "Asset", *parts)

    fun info(vararg parts: Any?) = Logger.write(Log.INFO, "Asset", *parts)

    fun warn(vararg parts: Any?) = Logger.write(Log.WARN, "Asset", *parts)
}

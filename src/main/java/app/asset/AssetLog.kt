package app.asset

import common.Logger

/** The asset code's log, under one tag. */
object AssetLog {
    private const val TAG = "Asset"

    fun verbose(message: String) = Logger.verbose(TAG, message)

    fun debug(message: String) = Logger.debug(TAG, message)

    fun info(message: String) = Logger.info(TAG, message)

    fun warn(message: String) = Logger.warn(TAG, message)
}

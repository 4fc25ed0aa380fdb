/*
 * Routes the SDK's own diagnostics to Android's Log, gated by two flags. printLog needs only the
 * enabled flag, while info, error and debug need both enabled and verbose.
 */
package com.liulishuo.thanossdk.utils

import android.util.Log

object ThanosSelfLog {
    private var enabledFlag: Boolean? = false

    private var verboseFlag: Boolean? = false

    var isEnabled: Boolean
        get() = enabledFlag == true
        set(value) {
            enabledFlag = value
        }

    fun setVerbose(verbose: Boolean) {
        verboseFlag = verbose
    }

    fun printLog(priority: Int, tag: String?, msg: String?) {
        if (enabledFlag == true) {
            // The caller's priority is raised by one level before printing, so Log.ERROR becomes
            // Log.ASSERT.
            Log.println(priority + 1, tag ?: "unknown", msg ?: "unknown")
        }
    }

    /**
     * The message block runs only after both flags pass, so a caller builds the string only when
     * it will be printed; a null message prints as "unknown".
     */
    private fun log(level: LogLevel, tag: String?, msgBlock: () -> String?) {
        if (enabledFlag == true && verboseFlag == true) {
            when (level) {
                LogLevel.V -> Log.v(tag ?: "ThanosSelfLog", msgBlock() ?: "unknown")
                LogLevel.D -> Log.d(tag ?: "ThanosSelfLog", msgBlock() ?: "unknown")
                LogLevel.I -> Log.i(tag ?: "ThanosSelfLog", msgBlock() ?: "unknown")
                LogLevel.W -> Log.w(tag ?: "ThanosSelfLog", msgBlock() ?: "unknown")
                LogLevel.E -> Log.e(tag ?: "ThanosSelfLog", msgBlock() ?: "unknown")
            }
        }
    }

    /**
     * Writes at verbose priority, not info.
     */
    fun info(tag: String?, msgBlock: () -> String?) {
        log(LogLevel.V, tag, msgBlock)
    }

    fun error(tag: String? = null, msgBlock: () -> String?) {
        log(LogLevel.E, tag, msgBlock)
    }

    fun debug(tag: String?, msg: String?) {
        if (enabledFlag == true && verboseFlag == true) {
            Log.v(tag ?: "ThanosSelfLog", msg ?: "unknown")
        }
    }

    enum class LogLevel {
        V,
        D,
        I,
        W,
        E
    }
}

/*
 * Gates all of the package's Logcat output behind one flag that starts off. Every call is dropped
 * until setEnabled(true), and the loader also uses isEnabled to skip timing.
 */
package com.liulishuo.appconfig.core

import android.util.Log

internal object AppConfigLogger {

    private const val TAG = "AppConfig.core"

    private var enabled = false

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun isEnabled(): Boolean {
        return enabled
    }

    fun debug(message: String) {
        if (enabled) Log.d(TAG, message)
    }

    fun error(message: String) {
        if (enabled) Log.e(TAG, message)
    }

    fun errorWithCause(message: String, throwable: Throwable) {
        if (enabled) Log.e(TAG, message, throwable)
    }

    fun warn(message: String) {
        if (enabled) Log.w(TAG, message)
    }
}

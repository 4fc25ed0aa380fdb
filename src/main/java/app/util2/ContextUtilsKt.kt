/*
 * Context helpers: one reports whether an Activity is finishing or destroyed and gives false for
 * any other Context. The other starts an activity and returns false, logging the error, when
 * startActivity throws.
 */
package app.util2

import android.app.Activity
import android.content.Context
import android.content.Intent

import logging.LcLogger

fun Context.isActivityDestroyed(): Boolean {
    if (this is Activity) {
        return this.isFinishing || this.isDestroyed
    } else {
        return false
    }
}

fun Context.startActivitySafely(intent: Intent): Boolean {
    var result = true
    try {
        startActivity(intent)
    } catch (e: Exception) {
        result = false
        LcLogger.logError(this, e, "start activity failed $intent")
    }
    return result
}

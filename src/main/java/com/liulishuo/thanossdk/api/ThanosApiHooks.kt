/*
 * Declares the session, lifecycle and logging calls the SDK sends through its global `hooks`, each
 * with a default body that does nothing, so an implementation overrides only what it needs. Until
 * init replaces the default object, every call except init is ignored.
 */
package com.liulishuo.thanossdk.api

import android.content.Context
import okhttp3.OkHttpClient

interface ThanosApiHooks {
    
    fun login(context: Context, userLogin: Long?) = doNothing()

    fun logout() = doNothing()

    fun flush() = doNothing()

    /**
     * Has an empty block body instead of doNothing(); the default hooks object overrides only this
     * method.
     */
    fun init(
        context: Context,
        appId: String,
        deviceId: String,
        appSecret: String,
        userLogin: Long?,
        okHttpBuilder: OkHttpClient.Builder,
        isStaging: Boolean,
        reportEnabled: Boolean,
        metricsEnabled: Boolean,
        foreground: Boolean,
        networkAvailable: Boolean,
        enabled: Boolean,
    ) {
    }

    fun setDebugMode(enabled: Boolean) = doNothing()

    fun onAppForeground() = doNothing()

    fun onAppBackground() = doNothing()

    /**
     * Location parameters default to -1 and "unknown" when the caller omits them; the other three
     * log levels share this signature.
     */
    fun logDebug(
        tag: String,
        msg: String,
        line: Int = -1,
        file: String = "unknown",
        method: String = "unknown",
    ) = doNothing()

    fun logInfo(
        tag: String,
        msg: String,
        line: Int = -1,
        file: String = "unknown",
        method: String = "unknown",
    ) = doNothing()

    fun logWarning(
        tag: String,
        msg: String,
        line: Int = -1,
        file: String = "unknown",
        method: String = "unknown",
    ) = doNothing()

    fun logError(
        tag: String,
        msg: String,
        line: Int = -1,
        file: String = "unknown",
        method: String = "unknown",
    ) = doNothing()
}

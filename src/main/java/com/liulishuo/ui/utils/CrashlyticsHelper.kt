/*
 * Reads the boolean manifest meta-data flag firebase_crashlytics_collection_enabled once, when the
 * object is first used. Any exception while reading yields false; missing meta-data makes metaData
 * null, which throws and also gives false.
 */
package com.liulishuo.ui.utils

import android.content.pm.PackageManager
import app.appcontext.AppContext

object CrashlyticsHelper {
    private var crashlyticsEnabled: Boolean = readCrashlyticsFlag()
    private fun readCrashlyticsFlag(): Boolean {
        return try {
            val applicationInfo = AppContext.getContext().packageManager
                .getApplicationInfo(AppContext.getPackageName(), PackageManager.GET_META_DATA)
            applicationInfo.metaData.getBoolean("firebase_crashlytics_collection_enabled")
        } catch (e: Exception) {
            false
        }
    }

    public fun log(logStr: String) {

    }
}

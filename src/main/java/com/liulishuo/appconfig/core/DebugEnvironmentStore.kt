package com.liulishuo.appconfig.core

import android.app.Application
import android.content.Context

/**
 * Reads and writes go to the private preferences file named below. getEnvironmentName returns null
 * until a name has been stored.
 */
internal class DebugEnvironmentStore(private val application: Application) {

    private val prefsName = "appconfig.debug.environment"
    private val keyCurrentEnv = "sp.key.app.config.current.environment.name"

    fun getEnvironmentName(): String? {
        return application.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
            .getString(keyCurrentEnv, null)
    }

    /**
     * apply() updates memory at once and writes to disk in the background, so a following read
     * already sees the name.
     */
    fun setEnvironmentName(name: String) {
        application.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
            .edit()
            .putString(keyCurrentEnv, name)
            .apply()
    }
}

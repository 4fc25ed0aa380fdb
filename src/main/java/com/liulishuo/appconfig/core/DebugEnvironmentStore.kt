package com.liulishuo.appconfig.core

import android.app.Application
import android.content.Context

/**
 * Reads and writes go to the private preferences file named below. environmentName reads null
 * until a name has been stored.
 */
class DebugEnvironmentStore(private val application: Application) {

    private val prefsName = "appconfig.debug.environment"
    private val keyCurrentEnv = "sp.key.app.config.current.environment.name"

    /**
     * apply() updates memory at once and writes to disk in the background, so a following read
     * already sees the name.
     */
    var environmentName: String?
        get() = application.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
            .getString(keyCurrentEnv, null)
        set(name) {
            application.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
                .edit()
                .putString(keyCurrentEnv, name)
                .apply()
        }
}

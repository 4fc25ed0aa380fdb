package app.storage2

import android.content.Context
import app.appcontext.AppContext

/** A number that names this install's storage: made once from the first-run time and kept in preferences. */
object StorageKey {
    private const val PREFS = "storage_key"

    @JvmStatic
    fun getKey(): Long {
        val prefs = AppContext.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        return prefs.getLong(PREFS, 0L).takeIf { it != 0L }
            ?: System.currentTimeMillis().also { prefs.edit().putLong(PREFS, it).apply() }
    }
}

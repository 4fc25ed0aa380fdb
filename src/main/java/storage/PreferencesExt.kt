package storage

import app.config4.BasePreferences

/**
 * The string stored under [key], or "" when there is none.
 */
fun BasePreferences.readString(key: String): String = getString(key)

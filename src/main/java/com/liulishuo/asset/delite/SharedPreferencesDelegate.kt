/*
 * Delegate for SharedPreferences extension properties; the property's name is the key, so
 * same-named properties share one entry.
 */
package com.liulishuo.asset.delite

import android.content.SharedPreferences
import kotlin.reflect.KProperty

/**
 * Stores a nullable string in [SharedPreferences] under the property's name.
 */
internal object SharedPreferencesDelegate {

    /**
     * Returns null when the key is absent.
     */
    operator fun getValue(sp: SharedPreferences, property: KProperty<*>) =
            sp.getString(property.name, null)

    operator fun setValue(
            sp: SharedPreferences,
            property: KProperty<*>,
            value: String?
    ) {
        // apply() commits the edit asynchronously.
        sp.edit().putString(property.name, value).apply()
    }
}

/*
 * Defines a key-value store with typed getters and batched writes through an Editor receiver, and
 * a factory that backs it with private SharedPreferences.
 */
package com.liulishuo.thanossdk

import android.content.Context

/**
 * This interface is used for both read and write.
 */
interface ConfigStore {

    fun getBoolean(key: String, defaultValue: Boolean): Boolean

    fun getInt(key: String, defaultValue: Int): Int

    fun getString(key: String, defaultValue: String?): String?

    fun edit(block: Editor.() -> Unit)

    companion object Factory {
        // Every call opens the same named preferences file, so all stores made here read and write
        // shared data.
        fun createStore(context: Context): ConfigStore {
            val prefs = context.getSharedPreferences("thanosConfig", Context.MODE_PRIVATE)
            return SharedPrefsStore(prefs)
        }
    }

    interface Editor {

        fun putInt(key: String, value: Int)

        fun putBoolean(key: String, value: Boolean)

        fun putString(key: String, value: String)
    }
}

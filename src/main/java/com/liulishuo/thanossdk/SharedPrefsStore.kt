/*
 * Implements ConfigStore by delegating every read and write directly to one SharedPreferences
 * instance, with SharedPrefsEditor wrapping its editor for the write block.
 */
package com.liulishuo.thanossdk

import android.content.SharedPreferences

class SharedPrefsStore(private val sp: SharedPreferences) : ConfigStore {

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return sp.getBoolean(key, defaultValue)
    }

    override fun getInt(key: String, defaultValue: Int): Int {
        return sp.getInt(key, defaultValue)
    }

    override fun getString(key: String, defaultValue: String?): String? {
        return sp.getString(key, defaultValue)
    }

    /**
     * All puts made by block go into one editor and are saved together by apply, which writes
     * asynchronously; if block throws, apply is never reached and nothing is saved.
     */
    override fun edit(block: ConfigStore.Editor.() -> Unit) {
        sp.edit().also {
            block(SharedPrefsEditor(it))
        }.apply()
    }

    class SharedPrefsEditor(private val editor: SharedPreferences.Editor) : ConfigStore.Editor {

        override fun putInt(key: String, value: Int) {
            editor.putInt(key, value)
        }

        override fun putBoolean(key: String, value: Boolean) {
            editor.putBoolean(key, value)
        }

        override fun putString(key: String, value: String) {
            editor.putString(key, value)
        }
    }
}

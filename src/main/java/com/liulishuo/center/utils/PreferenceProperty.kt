/*
 * Persists a value of type T as JSON under identifier in the account preferences. classInfo lets
 * Gson rebuild generic types on read.
 */
package com.liulishuo.center.utils

import account.AccountStore
import com.google.gson.Gson
import java.lang.reflect.Type

class PreferenceProperty<T>(private val identifier: String, private val classInfo: Type) : ValueHolder<T> {
    companion object {
        private val gson = Gson()
    }

    override fun get(): T? {
        return AccountStore.prefs.getString(identifier).let {
            // A blank stored string, including a key never written, reads back as null instead of
            // being parsed.
            return if (!it.isBlank()) {
                Gson().fromJson<T>(it, classInfo)
            } else {
                null
            }
        }
    }

    override fun set(data: T) {
        val json = gson.toJson(data)

        AccountStore
                .prefs
                .put(identifier, json)
    }
}

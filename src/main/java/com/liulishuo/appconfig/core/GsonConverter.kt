/*
 * Parses JSON into AppConfigRoot with a new Gson instance on each call. It rejects null, empty or
 * whitespace-only input with a JSONException before parsing.
 */
package com.liulishuo.appconfig.core

import com.google.gson.Gson
import org.json.JSONException

internal class GsonConverter: Converter {

    @Throws(JSONException::class)
    override fun convert(raw: String?): AppConfigRoot {
        if (raw.isNullOrBlank()) {
            throw JSONException("Illegal raw string:$raw")
        } else {
            return Gson().fromJson(raw, AppConfigRoot::class.java)
        }
    }
}

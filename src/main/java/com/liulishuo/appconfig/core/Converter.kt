/*
 * A single-method contract that turns raw text into an AppConfigRoot. DEFAULT is the Gson
 * implementation, used when a ConfigSource is built without a converter.
 */
package com.liulishuo.appconfig.core

import com.google.gson.JsonParseException
import org.json.JSONException

fun interface Converter {

    @Throws(JSONException::class, JsonParseException::class)
    fun convert(raw: String?): AppConfigRoot

    companion object ConverterCompanion {

        @JvmField
        val DEFAULT: Converter = GsonConverter()
    }
}

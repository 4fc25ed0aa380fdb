/*
 * Kotlin extensions for user-scoped keys, Gson serialization and turning a JSON object string into
 * a map, exposed to Java under the class name JsonExtKt.
 */
@file:JvmName("JsonExtKt")

package com.liulishuo.center.utils

import com.google.gson.Gson
import com.liulishuo.center.helper.UserHelper
import org.json.JSONException
import org.json.JSONObject

fun String.toUserHelperValue(): String {
    return UserHelper.getUserScopedKey(this)
}

fun Any.toJsonString(): String {
    return Gson().toJson(this)
}

/**
 * 一个 Json 格式的字符串转换成一个 Map
 *
 */
fun String.toMap(): Map<String, Any> {

    var map: MutableMap<String, Any> = HashMap()

    try {

        val jsonObject = JSONObject(this)
        val iterator = jsonObject.keys()
        while (iterator.hasNext()) {

            val key = iterator.next()

            // Values keep their org.json types, so nested objects stay JSONObject, and malformed
            // text yields an empty map.
            val value = jsonObject.get(key)

            map[key] = value
        }

    } catch (e: JSONException) {
        e.printStackTrace()
        return HashMap()
    }

    return map
}

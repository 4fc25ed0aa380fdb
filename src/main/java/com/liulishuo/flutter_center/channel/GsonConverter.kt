/*
 * Implements JsonConverter with Gson. The private constructor leaves Factory as the only entry
 * point: createDefault wraps a plain Gson, while create accepts a configured one.
 */
package com.liulishuo.flutter_center.channel

import com.google.gson.Gson
import java.lang.reflect.Type

class GsonConverter private constructor(private val gson: Gson) : JsonConverter {
    override fun <T> serialize(data: T?): String = gson.toJson(data)

    override fun <T> deserialize(json: String, type: Type): T = gson.fromJson(json, type)

    companion object Factory {
        fun createDefault(): JsonConverter {
            return create(Gson())
        }

        fun create(gson: Gson): JsonConverter {
            return GsonConverter(gson)
        }
    }
}

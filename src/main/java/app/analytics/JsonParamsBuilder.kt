package app.analytics

import org.json.JSONObject

/**
 * Builds the JSON properties of an analytics event from a map.
 */
class JsonParamsBuilder private constructor() {
    private val json = JSONObject()

    fun append(params: Map<String, Any?>): JsonParamsBuilder {
        params.forEach { (key, value) -> json.put(key, value) }
        return this
    }

    fun toJSONObject(): JSONObject = json

    companion object {
        @JvmStatic
        fun newInstance() = JsonParamsBuilder()
    }
}

/*
 * Builds a tracking payload from a JSON object. The event_def_id value becomes the ref id, and
 * each key left over becomes a string entry in the params map.
 */
package com.liulishuo.alix.model

import json.getStringValue
import java.io.Serializable
import org.json.JSONException
import org.json.JSONObject

data class PageTrackPayloadModel(var eventRefId: String, var paramsMap: HashMap<String, String>)
    : JSParamsModel(), Serializable {

    companion object {
        @Throws(JSONException::class)
        fun parse(jsonParam: JSONObject): PageTrackPayloadModel {
            var refId = jsonParam.getStringValue("event_def_id")
            // This removes the key from the caller's object, which keeps it out of params but
            // changes the argument.
            jsonParam.remove("event_def_id")

            val params = hashMapOf<String, String>()
            jsonParam.keys().forEach { key ->
                val v = jsonParam.getString(key)
                params[key] = v
            }
            return PageTrackPayloadModel(refId, params)
        }
    }

}

/*
 * Logs analytics events locally: each event name is written to the log with its parameters
 * rendered as a JSON object, and nothing is sent anywhere else.
 */
package app.analytics

import logging.LcLogger
import org.json.JSONObject

object LcEventTracker {

    /** This tracker, for callers that go through an instance. */
    val instance: LcEventTracker
        get() = this

    fun trackEvent(eventName: String, map: Map<String, Any?>?) {
        // A null map and an empty map both give an empty JSONObject, so the log shows {} and never
        // null.
        val json = if (map.isNullOrEmpty()) JSONObject() else map?.toJsonObject()
        LcLogger.info("LCEventAnalytics", "eventname:$eventName json:$json")
    }

    fun trackEventWithPairs(eventName: String, vararg params: Pair<String, Any?>) {
        trackEvent(eventName, mapOf(*params))
    }

    private fun Map<String, Any?>.toJsonObject(): JSONObject =
            JsonParamsBuilder.newInstance().append(this).toJSONObject()
}

/*
 * Wraps the Sensors Analytics SDK. init picks an endpoint from the build flags, sets up auto
 * tracking and starts the SDK; the other methods reach that started SDK through sharedInstance, so
 * init must come first. Login, event, super and install properties all become JSONObjects through
 * one private helper.
 */
package app.analytics

import config.AppConfig
import app.appcontext.AppContext
import com.sensorsdata.analytics.android.sdk.SAConfigOptions
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import logging.LcLogger
import org.json.JSONObject

object SensorsTracker {
    /** This object, for callers that go through an instance. */
    val instance: SensorsTracker
        get() = this

    fun init() {
        // The first endpoint is used only when debug mode and dev build are both off; either flag
        // alone selects the second.
        val url = if (!AppConfig.isDebugMode() && !AppConfig.isDevBuild()) {
            "https://sensors-data.analytics.example/sa?project=grape_production"
        } else {
            "https://sensors-data-dev.analytics.example/sa?project=llx_test"
        }
        val options = SAConfigOptions(url).apply {
            enableVisualizedAutoTrack(true)
            enableVisualizedProperties(true)
            // SDK logging follows only the debug flag, so a dev build that is not in debug mode
            // reports to the second endpoint without SDK logs.
            setAutoTrackEventType(15)
                    .enableLog(AppConfig.isDebugMode())
                    .enableJavaScriptBridge(true)
                    .enableSubProcessFlushData()
        }
        SensorsDataAPI.startWithConfigOptions(AppContext.get(), options)
        SensorsDataAPI.sharedInstance().trackFragmentAppViewScreen()
    }

    fun login(loginId: String, map: Map<String, Any?>? = null) {
        // A null or empty map sends an empty JSONObject as the login properties.
        val jsonObject = if (map.isNullOrEmpty()) JSONObject() else map?.toJsonObject()
        SensorsDataAPI.sharedInstance().login(loginId, jsonObject)
    }

    fun registerSuperProperties(propertyMap: Map<String, Any?>) {
        // Unlike login and track, this method and trackAppInstall convert the map with no empty
        // check.
        SensorsDataAPI.sharedInstance().registerSuperProperties(propertyMap.toJsonObject())
    }

    fun track(eventName: String, map: Map<String, Any?>?) {
        val json = if (map.isNullOrEmpty()) JSONObject() else map?.toJsonObject()
        LcLogger.info("GrapeEventAnalytics", "eventname:$eventName json:$json")
        SensorsDataAPI.sharedInstance().track(eventName, json)
    }

    fun trackWithPairs(eventName: String, vararg params: Pair<String, Any?>) {
        track(eventName, mapOf(*params))
    }

    fun trackAppInstall(propertyMap: Map<String, Any?>) {
        SensorsDataAPI.sharedInstance().trackAppInstall(propertyMap.toJsonObject())
    }

    private fun Map<String, Any?>.toJsonObject(): JSONObject =
        JsonParamsBuilder.newInstance().append(this).toJSONObject()
}

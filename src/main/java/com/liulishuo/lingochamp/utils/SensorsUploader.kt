/*
 * Builds the UploadDevice analytics event from the OAID, IMEI and Android ID. upload forwards to
 * postData on the given instance. postData replaces null or empty values with "default", logs the
 * map as JSON and tracks it.
 */
package com.liulishuo.lingochamp.utils

import app.analytics.JsonParamsBuilder
import app.analytics.SensorsTracker
import logging.AppLogger
import org.json.JSONObject

/**
 * 神策数据上报工具类
 * 用于上报设备信息（OAID、IMEI、android id）。
 */
class SensorsUploader private constructor() {

    companion object {
        val instance = SensorsUploader()
        fun upload(instance: SensorsUploader, oaid: String?, imei: String?, androidId: String?) {
            instance.postData(oaid, imei, androidId)
        }
    }

    private fun postData(oaid: String?, imei: String?, androidId: String?) {
        // For example, oaid null, imei "" and androidId "x" give oaid=default, imei=default,
        // android_id=x.
        val trackPairs = hashMapOf<String, Any>(
            "imei" to imei.defaultIfEmpty(),
            "android_id" to androidId.defaultIfEmpty(),
            "oaid" to oaid.defaultIfEmpty()
        )
        AppLogger.info("OaidUtils", "上传神策的数据:${trackPairs.toJson()}")
        SensorsTracker.instance.track("UploadDevice", trackPairs)
    }

    private fun String?.defaultIfEmpty() = if (isNullOrEmpty()) "default" else this

    private fun Map<String, Any>.toJson(): JSONObject =
        JsonParamsBuilder.newInstance().append(this).toJSONObject()
}

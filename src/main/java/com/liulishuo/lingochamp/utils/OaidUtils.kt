/*
 * Reads the cached OAID, IMEI and Android ID from AdminConfigHolder.config under oaid, imei and
 * androidId, sends them through SensorsUploader, then logs them.
 */
package com.liulishuo.lingochamp.utils

import app.config4.AdminConfigHolder
import logging.AppLogger

/**
 * 读取缓存的 oaid、imei、androidId 并上报神策
 */
fun uploadActive() {
    // Missing keys read as "default"; SensorsUploader turns any null or empty value into "default"
    // too.
    val cachedOaid = AdminConfigHolder.config.getString("oaid", "default")
    val cachedImei = AdminConfigHolder.config.getString("imei", "default")
    val cachedAndroidId = AdminConfigHolder.config.getString("androidId", "default")

    SensorsUploader.upload(SensorsUploader.instance, cachedOaid, cachedImei, cachedAndroidId)
    AppLogger.info(
        "OaidUtils",
        "initOaid，uploadToSensors,cachedOaid:$cachedOaid,cachedImei:$cachedImei,cachedAndroidId:$cachedAndroidId"
    )
}

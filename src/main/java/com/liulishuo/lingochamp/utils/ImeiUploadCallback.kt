/*
 * Acts as a (String) -> Unit: for each IMEI it gets, it stores the IMEI asynchronously under
 * "imei" and reports it with the OAID and Android ID it was built with.
 */
package com.liulishuo.lingochamp.utils

import app.config4.AdminConfigHolder
import logging.AppLogger

/**
 * 取到 imei 后缓存，并连同 oaid、androidId 上报神策
 */
internal class ImeiUploadCallback(private val oaid: String, private val androidId: String) :
    (String) -> Unit {

    override fun invoke(imei: String) {
        AdminConfigHolder.config.putAsync("imei", imei)
        AppLogger.debug("OaidUtils", "uploadToSensors")
        SensorsUploader.upload(SensorsUploader.instance, oaid, imei, androidId)
    }
}

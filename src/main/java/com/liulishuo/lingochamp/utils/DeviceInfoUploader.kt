/*
 * Gathers the device's OAID and IMEI, caches them through IdPrefsStore, and sends both in one
 * UploadDevice analytics event. uploadDeviceInfo reads each ID from the store first, and asks
 * LingoID or TelephonyManager only when the stored value is empty. The LingoID callback is
 * registered when the companion is set up. On a non-empty OAID it stores the value and calls
 * uploadDeviceInfo again, so a second event carries it. It then asks FetchIDService to stop. An ID
 * that is still empty is sent as "default".
 */
package com.liulishuo.lingochamp.utils

import app.analytics.SensorsTracker
import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat
import app.appcontext.AppContext
import com.liulishuo.lingoid.FetchIDService
import com.liulishuo.lingoid.LingoID
import device.DeviceInfo
import logging.AppLogger

/**
 * imei，oaid上报工具类
 */
class DeviceInfoUploader private constructor() {

    companion object {
        val instance = DeviceInfoUploader()
        /**
         * Built once with the companion, so its callback is in place before uploadDeviceInfo first
         * calls getOaid.
         */
        private val lingoId = LingoID().apply {
            setCallback(object : LingoID.IdCallback {
                override fun onError(message: String?) {
                    AppLogger.info("MSAUmsHelper", "onError message: $message")
                }

                override fun onStart() {
                    AppLogger.debug("MSAUmsHelper", "onFetching")
                }

                override fun onSuccess(oaid: String?) {
                    AppLogger.debug("MSAUmsHelper", "onSuccess oaid: $oaid")
                    // A null or empty OAID leaves the cache alone and sends no event, but the kill
                    // request below still runs.
                    if (!oaid.isNullOrEmpty()) {
                        IdPrefsStore.instance.setOaid(oaid)
                        instance.uploadDeviceInfo()
                    }
                    FetchIDService.requestKill(AppContext.getContext())
                }
            })
        }
    }

    @SuppressLint("HardwareIds", "MissingPermission")
    fun uploadDeviceInfo() {
        val context = AppContext.getContext()

        var oaid = IdPrefsStore.instance.getOaid()
        if (oaid.isEmpty()) {
            // A null result is stored as an empty string, so the next call asks LingoID again.
            oaid = lingoId.getOaid(context) ?: ""
            IdPrefsStore.instance.setOaid(oaid)
        }

        var cachedImei = IdPrefsStore.instance.getImei()
        if (cachedImei.isEmpty()) {
            // Any exception while reading the IMEI is only logged, and cachedImei stays empty for
            // this event.
            runCatching {
                if (ContextCompat.checkSelfPermission(
                        context, Manifest.permission.READ_PHONE_STATE
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    // Without READ_PHONE_STATE this yields "", which onSuccess stores; the cache
                    // stays empty, so a later call after the permission is granted tries again.
                    return@runCatching ""
                }
                val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
                // API 26 and above read TelephonyManager.imei; older releases read deviceId.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    tm?.imei ?: ""
                } else {
                    tm?.deviceId ?: ""
                }
            }.onSuccess {
                cachedImei = it
                IdPrefsStore.instance.setImei(cachedImei)
            }.onFailure {
                AppLogger.info("MSAUmsHelper", "uploadDeviceInfo exception: $it")
            }
        }

        AppLogger.debug(
            "MSAUmsHelper",
            "uploadDeviceInfo imei = $cachedImei, oaid =$oaid" + " ,deviceId = ${
            DeviceInfo.getDeviceId(AppContext.getContext())
        }"
        )
        // Each value goes through defaultIfEmpty, so a missing ID is tracked as "default", never
        // as an empty string.
        SensorsTracker.trackWithPairs(
            "UploadDevice", *arrayOf(
           "imei" to cachedImei.defaultIfEmpty(),
           "oaid" to oaid.defaultIfEmpty()
            )
        )
    }

    private fun String.defaultIfEmpty() = ifEmpty { "default" }

}

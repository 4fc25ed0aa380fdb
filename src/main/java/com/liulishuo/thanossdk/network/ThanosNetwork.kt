/*
 * Sends the SDK's HTTP traffic through one OkHttp client that adds a Basic Authorization header,
 * built from the app id and secret, to every outgoing request and attaches ThanosEventListener's
 * factory. Config is fetched asynchronously, with the result going straight to the caller's
 * callback. Log files are uploaded synchronously, one at a time, so uploadLogs must run off the
 * main thread. Requests come from the builders in ThanosRequest, and a null request means no call
 * is made.
 */
package com.liulishuo.thanossdk.network

import android.util.Base64
import com.liulishuo.thanossdk.ConfigStore
import com.liulishuo.thanossdk.onlyWifiSetting
import com.liulishuo.thanossdk.readValue
import com.liulishuo.thanossdk.utils.NetworkUtils
import com.liulishuo.thanossdk.utils.ThanosSelfLog
import java.io.File
import java.io.IOException
import okhttp3.Callback
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

class ThanosNetwork(
    private val appId: String,
    private val config: ConfigStore,
    private val appSecret: String,
    private val okHttpBuilder: OkHttpClient.Builder
) {
    private val tag = "ThanosNetwork"
    /**
     * The interceptor rebuilds each request with the same method and body and sets the header on
     * every call, replacing any Authorization header the caller already set.
     */
    private val okHttpClient =
        okHttpBuilder.addInterceptor(object : Interceptor {
            override fun intercept(chain: Interceptor.Chain): Response {
                val originalRequest = chain.request()
                val builder = originalRequest.newBuilder().method(
                    originalRequest.method(),
                    originalRequest.body()
                )
                builder.header(
                    "Authorization",
                    buildAuthorization()
                )
                return chain.proceed(builder.build())
            }
        })
            .eventListenerFactory(ThanosEventListener.factory)
            .build()

    /**
     * NO_WRAP keeps the Base64 text free of line breaks, which would otherwise break the header
     * value.
     */
    private fun buildAuthorization(): String {
        return "Basic " +
                Base64.encodeToString(
                    "$appId:$appSecret".toByteArray(),
                    Base64.NO_WRAP
                )
    }

    /**
     * When no request can be built, nothing is sent and the callback is never invoked.
     */
    fun fetchConfig(userId: String?, callback: Callback) {
        val request = buildConfigRequest(config, userId)
        request?.let {
            ThanosSelfLog.info(tag) { "getConfig use UserId = $userId" }
            okHttpClient.newCall(request).enqueue(callback)
        }
    }

    /**
     * returns 1 for a failed upload and 0 otherwise
     */
    fun uploadLog(file: File): Int {
        // Starts as a failure. Only a successful response or a request that could not be built
        // sets it to 0, and an IOException leaves it at 1.
        var ret = 1
        val request = buildUploadRequest(config, file)
        if (request != null) {
            try {
                val response = okHttpClient.newCall(request).execute()
                ThanosSelfLog.info(tag) { "uploadThanosLog" + response.isSuccessful + "name=" + file.path }
                if (response.isSuccessful) {
                    // Reading the body to the end also closes the response, so the connection is
                    // released on this path, just as close() releases it on the other.
                    response.body()?.string()
                    com.liulishuo.thanossdk.api.config?.setSessionId(file.absolutePath)
                    ret = 0
                } else {
                    response.close()
                }
            } catch (e: IOException) {
                ThanosSelfLog.error(tag) { e.message }
            }
        } else {
            ret = 0
        }
        return ret
    }

    fun uploadLogs(files: Array<String>?) {
        val start = files ?: return
        // When only-Wi-Fi is set and Wi-Fi is not connected, no file is tried at all.
        val isOnlyWifi = readValue(config, onlyWifiSetting) as Boolean
        val isInWifi = NetworkUtils.isWifiConnected()
        ThanosSelfLog.info(tag) { "isOnlyWifi = $isOnlyWifi, isInWifi = $isInWifi filesize" + files.size }
        if (isOnlyWifi && !isInWifi) {
            return
        }

        // Failures add up across the whole run rather than counting only those in a row. With
        // failures on the first, third and fourth of five files, the loop stops after the fourth
        // and the fifth is not tried.
        var errorCount = 0
        for (filePath in start) {
            errorCount += uploadLog(File(filePath))
            if (errorCount >= 3) break
        }
    }
}

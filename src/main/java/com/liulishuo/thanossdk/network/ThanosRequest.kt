/*
 * Builds the OkHttp requests for the config fetch and the log upload from the host stored in
 * ConfigStore. When the URL or body cannot be made, it returns null instead of throwing.
 */
package com.liulishuo.thanossdk.network

import com.liulishuo.thanossdk.ConfigStore
import com.liulishuo.thanossdk.hostSetting
import com.liulishuo.thanossdk.readValue
import com.liulishuo.thanossdk.utils.FileUtils
import com.liulishuo.thanossdk.utils.ThanosSelfLog
import java.io.File
import okhttp3.HttpUrl
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody

fun buildConfigRequest(config: ConfigStore, userId: String?) : Request? {
    return try {
        val builder = Request.Builder()
        // HttpUrl.parse returns null for a malformed host, and that null flows through the safe
        // calls to a null result.
        val urlBuilder = readValue(config, hostSetting).let { host -> HttpUrl.parse("${host}/config") }
            ?.newBuilder()?.addQueryParameter("user_id", userId)
        val url = urlBuilder?.build()
        url?.let { builder.get().url(it).build() }
    } catch (e: IllegalArgumentException) {
        ThanosSelfLog.error("ThanosConfig") { e.message }
        null
    }
}

fun buildUploadRequest(config: ConfigStore, file: File): Request? {
    return try {
        // The file is read only when the body is written during the call, so a missing or
        // unreadable file shows up there as an IOException rather than here.
        val requestBody = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart(
                "thanos_bytes",
                FileUtils.getFileName(file.absolutePath),
                RequestBody.create(MediaType.parse("application/octet-stream"), file)
            )
            .build()

        Request.Builder()
            .url(readValue(config, hostSetting) as String + "/upload")
            .post(requestBody)
            .build()
    } catch (e: Exception) {
        ThanosSelfLog.error("ThanosConfig") { e.message }
        null
    }

}

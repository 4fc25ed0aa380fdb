/*
 * Supplies raw configuration text for a project and environment pair, and carries the converter
 * the loader uses to parse that text. The default source sends an HTTP GET with OkHttp to a URL
 * ending in project/environment. It returns the body for a 2xx response and null for any other
 * status. Network IOExceptions propagate to the caller.
 */
package com.liulishuo.appconfig.core

import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException

/**
 * 从 ConfigSource 获取 AppConfigRoot
 */
abstract class ConfigSource(val converter: Converter = Converter.DEFAULT) {

    /**
     * fetch raw config data for [environmentName] of [project]
     */
    @Throws(IOException::class)
    abstract fun fetch(environmentName: String, project: String): String?

    companion object {

        @JvmField
        val defaultSource: ConfigSource = object : ConfigSource() {

            @Throws(IOException::class)
            override fun fetch(environmentName: String, project: String): String? {
                // A new client is built on every call, so nothing is shared between fetches.
                val okHttpClient = OkHttpClient.Builder().build()
                val request = Request.Builder()
                    .url("https://app-config.config-cdn.example/$project/$environmentName")
                    .get()
                    .build()
                // use closes the response. isSuccessful is true for status codes 200 to 299.
                return okHttpClient.newCall(request).execute().use {
                    if (it.isSuccessful) {
                        AppConfigLogger.debug("success response:$it")
                        return@use it.body()?.string()
                    } else {
                        AppConfigLogger.debug("fail response:$it")
                        return@use null
                    }
                }
            }
        }
    }
}

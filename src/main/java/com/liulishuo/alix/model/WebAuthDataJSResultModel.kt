/*
 * Groups six non-null strings into one Serializable JS result, so every value must be supplied.
 */
package com.liulishuo.alix.model

import java.io.Serializable

data class WebAuthDataJSResultModel(
        val userId: String,
        val token: String,
        val deviceId: String,
        val sDeviceId: String,
        val appId: String,
        val appVersion: String) : JSResultModel(), Serializable

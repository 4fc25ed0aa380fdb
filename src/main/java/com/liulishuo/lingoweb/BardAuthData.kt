/*
 * Immutable value of four strings; @Keep stops shrinkers from removing or renaming it.
 */
package com.liulishuo.lingoweb

import androidx.annotation.Keep

@Keep
data class BardAuthData(
    val token: String,
    val appId: String,
    val deviceId: String,
    val sDeviceId: String
)

/*
 * Immutable value holding a token, an app id and two device ids.
 */
package com.liulishuo.lingochamp.web.model

data class AuthDataModel(val token: String,
                         val appId: String,
                         val deviceId: String,
                         val sDeviceId: String)

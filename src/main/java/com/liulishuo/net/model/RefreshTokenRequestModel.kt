/*
 * Request body for a token refresh: fixed flow and platform strings, the token pair, and a device
 * id read once at construction.
 */
package com.liulishuo.net.model

import app.appcontext.AppContext
import device.DeviceInfo

/**
 * Refresh token 请求Body结构
 */
class RefreshTokenRequestModel(token: String, refreshToken: String) {
    val authFlow = "REFRESH_TOKEN"
    val refreshTokenParams = TokenParamsModel(token, refreshToken)
    val clientPlatform = "ANDROID"
    var deviceId = DeviceInfo.deviceId(AppContext.getContext())
}

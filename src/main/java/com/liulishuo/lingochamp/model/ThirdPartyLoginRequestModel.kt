/*
 * Builds the body of a third-party login or signup request for the implicit OAuth flow, reading
 * the pool id and device id at construction.
 */
package com.liulishuo.lingochamp.model

import app.config3.AppConfig2
import app.appcontext.AppContext
import device.DeviceInfo

class ThirdPartyLoginRequestModel(
    provider: String,
    appId: String,
    accessToken: String,
    val isSignup: Boolean
) {
    val authFlow : String = "OAUTH_IMPLICIT"
    val poolId : String = AppConfig2.poolId
    /**
     * Milliseconds are truncated to whole seconds, so 12999 ms becomes 12, and the nested model
     * signs that value.
     */
    val oauthImplicitParams : OauthImplicitParamsModel = OauthImplicitParamsModel(
        provider, appId, accessToken, System.currentTimeMillis() / 1000
    )
    val clientPlatform : String = "ANDROID"
    val deviceId : String = DeviceInfo.getDeviceId(AppContext.getContext())
}

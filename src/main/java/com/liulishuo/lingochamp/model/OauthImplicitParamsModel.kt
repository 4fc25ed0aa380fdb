/*
 * Carries implicit OAuth credentials with a signature computed once, at construction, from the
 * pool id, timestamp and access token.
 */
package com.liulishuo.lingochamp.model

import app.config3.AppConfig2
import com.liulishuo.lingochamp.utils.OaidHasher

data class OauthImplicitParamsModel(val provider: String, val appId: String, val accessToken: String, val timestampSec: Long) {
    val sig : String = OaidHasher.instance.computeHash(AppConfig2.poolId, timestampSec, accessToken)
}

/*
 * Sends login-funnel events to SensorsTracker for each RussellLoginCallback step, writing every
 * step to the error log as well.
 */
package com.liulishuo.lingochamp.login.russell

import android.util.Log
import app.analytics.SensorsTracker

object SensorLoginTracker : RussellLoginCallback {
    override fun onTap(way: String) {
        Log.e("sensor", "onTap $way")
        // The login method ("ways") is sent with the start event.
        SensorsTracker.trackWithPairs(
                "Login",
                *arrayOf(
                        "login_event" to "LoginStart",
                        "ways" to way,
                        "category" to "Login",
                        "page_name" to "Login"
                )
        )
    }

    override fun onSuccess(userId: String?, way: String, isNewRegister: String) {
        Log.e("sensor", "onSuccess $way $isNewRegister")
        // The user is identified only when an id is given, but the success event is sent either
        // way.
        if (userId != null) SensorsTracker.login(userId)
        SensorsTracker.trackWithPairs(
                "Login",
                *arrayOf(
                        "login_event" to "LoginSuccess",
                        "ways" to way,
                        "type" to isNewRegister,
                        "category" to "Login",
                        "page_name" to "Login"
                )
        )
    }

    /**
     * The reason is only logged, and the failure event does not say which login method failed.
     */
    override fun onFailure(reason: String) {
        Log.e("sensor", "onFailure: $reason")
        SensorsTracker.trackWithPairs(
                "Login",
                *arrayOf(
                        "login_event" to "OneKeyLoginFail",
                        "category" to "Login",
                        "page_name" to "Login"
                )
        )
    }
}

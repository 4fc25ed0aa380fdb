/*
 * Drives a two-stage QQ login through a GenericApi2: beginLogin starts the Activity-based
 * authorisation, authenticate supplies the Boolean for the second stage, and cancel forwards to
 * the generic API.
 */
package com.liulishuo.russell.api.predef

import android.app.Activity
import android.content.Context
import com.liulishuo.russell.api.generic.Cancellable
import com.liulishuo.russell.api.generic.GenericApi2
import com.liulishuo.russell.qq.QQAuthorize

public class QqLoginController(private val genericApi: GenericApi2<QQAuthorize.AuthInput, Boolean>) : Cancellable {

    /**
     * Passes silent as the second input through step2; beginLogin supplies the first.
     */
    public fun authenticate(silent: Boolean, android: Context) { genericApi.step2(silent, android) }
    /**
     * qr selects QR-code login inside ActivityInput; the activity also serves as the step's
     * Context.
     */
    public fun beginLogin(activity: Activity, qr: Boolean) { genericApi.step1(QQAuthorize.AuthInput.ActivityInput(activity, qr), activity) }

    override fun cancel() = genericApi.cancel()

}

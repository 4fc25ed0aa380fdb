/*
 * Drives a two-stage Weibo login: beginLogin runs step1 with the Activity, authenticate then
 * passes the Boolean to step2, and cancel forwards to the generic API.
 */
package com.liulishuo.russell.api.predef

import android.app.Activity
import android.content.Context
import com.liulishuo.russell.api.generic.Cancellable
import com.liulishuo.russell.api.generic.GenericApi2

public class WeiboLoginController(private val genericApi: GenericApi2<Activity, Boolean>) : Cancellable {

    /**
     * Passes silent as the second input through step2, after beginLogin.
     */
    public fun authenticate(silent: Boolean, android: Context) { genericApi.step2(silent, android) }
    /**
     * The Activity is both the first-stage input and the Context.
     */
    public fun beginLogin(activity: Activity) { genericApi.step1(activity, activity) }

    override fun cancel() = genericApi.cancel()

}

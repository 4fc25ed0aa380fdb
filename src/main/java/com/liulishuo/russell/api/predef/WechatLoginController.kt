/*
 * Wraps a one-step GenericApi1 so a WeChat login can be started with a Boolean and cancelled.
 */
package com.liulishuo.russell.api.predef

import android.content.Context
import com.liulishuo.russell.api.generic.Cancellable
import com.liulishuo.russell.api.generic.GenericApi1

public class WechatLoginController(private val genericApi: GenericApi1<Boolean>) : Cancellable {

    public fun authenticate(silent: Boolean, android: Context) { genericApi.step1(silent, android) }

    override fun cancel() = genericApi.cancel()

}

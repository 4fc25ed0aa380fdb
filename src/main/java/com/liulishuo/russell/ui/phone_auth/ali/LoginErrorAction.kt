/*
 * Default login error handler: it opens the Login navigation intent, forwarding the pending result
 * to it, then closes the phone-auth activity. The Throwable is ignored.
 */
package com.liulishuo.russell.ui.phone_auth.ali

import android.content.Intent
import com.liulishuo.russell.ui.real_name.Login

/**
 * 登录出错处理
 */
internal object LoginErrorAction : (PhoneAuthActivity, Throwable) -> Unit {

    override fun invoke(activity: PhoneAuthActivity, error: Throwable) {
        activity.startActivity(Login.behavior.createNavigationIntent(activity, false).addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT))
        activity.finish()
    }

}

/*
 * Implements the app plugin hooks either by starting activities or by forwarding to the open
 * FlutterWelcomeActivity. That activity stores itself in activityRef in onCreate and clears it in
 * onDestroy, so setDebugMode and exitApp do nothing when no welcome screen exists. Activities are
 * started from a plain Context, so they get FLAG_ACTIVITY_NEW_TASK.
 */
package com.liulishuo.lingochamp

import android.content.Context
import android.content.Intent
import com.liulishuo.center.plugin.iml.IAppPlugin
import com.liulishuo.lingochamp.activity.FlutterWelcomeActivity
import com.liulishuo.lingochamp.activity.PrivacyActivity
import com.liulishuo.lingochamp.activity.SplashActivity
import java.lang.ref.WeakReference

class AppPlugin : IAppPlugin {
    /**
     * Weak, so the plugin never keeps a destroyed activity alive; get() returns null once it has
     * been collected.
     */
    var activityRef : WeakReference<FlutterWelcomeActivity>? = null

    override fun setDebugMode(debugMode: Boolean) {
        activityRef?.get()?.notifyTrialGoNext(debugMode)
    }

    override fun initAppConfig(context: Context?) {
        context?.let {
            val intent = Intent(context, PrivacyActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            it.startActivity(intent)
        }
    }

    override fun openAppUrl(context: Context?, pageRoute: String) {
        FlutterWelcomeActivity.launch(context, pageRoute)
    }

    override fun exitApp() {
        activityRef?.get()?.notifyWebGoBack()
    }

    override fun checkAppUpdate(context: Context?) {
        context?.let {
            val intent = Intent(context, SplashActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            it.startActivity(intent)
        }
    }
}

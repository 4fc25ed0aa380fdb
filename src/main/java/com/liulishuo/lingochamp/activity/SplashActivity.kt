/*
 * Launch screen that runs only when it is the root of its task. It reports the app's init
 * duration, then waits until init time plus the wait add up to at least 500 ms. After that, on the
 * UI scheduler, it routes to the study plan, home or welcome page, uploads device info and the
 * install channel, and finishes. The companion's initDuration is set from outside through
 * setInitDuration and used once, since initView reads it and then sets it back to zero. When no
 * duration was recorded, the server config and feature summary are refreshed here instead.
 */
package com.liulishuo.lingochamp.activity

import app.analytics.SensorsTracker
import android.os.Bundle
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import com.liulishuo.center.helper.UserHelper
import com.liulishuo.center.utils.FeatureSummaryHolder
import com.liulishuo.center.utils.LCServerConfig
import com.liulishuo.center.utils.UserSpCache
import com.liulishuo.lingochamp.utils.DeviceInfoUploader
import com.liulishuo.ui.fragment.BaseActivity
import com.liulishuo.ui.subscriber.ToastErrorObserver
import config.AppConfig
import app.config3.RxSchedulers
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import kotlin.math.max
import logging.AppLogger
import navigation.AppNavigator

class SplashActivity : BaseActivity() {

    companion object {
        private var initDuration: Long = 0

        fun setInitDuration(value: Long) {
            initDuration = value
        }
    }

    private fun routeToNextScreen() {
        // A logged-in user still in the newbie stage goes to the study plan, any other logged-in
        // user goes to home, and a logged-out user opens the "welcome" app URL.
        if (UserHelper.isLoggedIn()) {
            if (UserSpCache.isUserInNewbie()) {
                AppNavigator.getStudyPlanPlugin().openStudyPlan(mContext)
            } else {
                AppNavigator.getHomePlugin().launchHomeActivity(mContext)
            }
        } else {
            AppNavigator.getAppPlugin().openAppUrl(mContext, "welcome")
        }
    }

    override fun getLayoutId(): Int = 0

    override fun initView() {
        super.initView()
        // When another activity is already below this one in the task, the splash closes at once
        // without routing or reporting.
        if (!isTaskRoot) {
            finish()
            return
        }

        val startTime = initDuration
        val hasStartTime = startTime > 0
        if (hasStartTime) {
            doUmsAction("dev_splash_init", mapOf(
                    "applicationInitDuration" to startTime.toString(),
                    "category" to "dev"
            ))
        }

        // 判断login状态，跳转页面
        val ms = max(500L - initDuration, 0L)
        // Resetting here means a later splash in the same process sees no start time, so it skips
        // the init report and refreshes configs instead.
        initDuration = 0
        // Delay example: an init of 200 ms gives a 300 ms wait, and an init of 650 ms gives
        // max(-150, 0) = 0, so routing happens right away.
        addDisposable(Single.just(true)
                .delay(ms, TimeUnit.MILLISECONDS)
                .subscribeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.ui())
                .subscribeWith(object : ToastErrorObserver<Boolean>() {
                    // Routing, the install report and finish all run on the UI scheduler once the
                    // delay has passed.
                    override fun onSuccess(t: Boolean) {
                        routeToNextScreen()
                        reportAppInstall()
                        finish()
                    }
                }))

        if (!hasStartTime) {
            // 初始化后台配置项
            LCServerConfig.refreshConfigs()
            FeatureSummaryHolder.refresh()
        }
    }

    fun reportAppInstall() {
        DeviceInfoUploader.instance.uploadDeviceInfo()
        val channel = AppConfig.getChannel(applicationContext)
        AppLogger.log("APP", "SplashActivity,channel:$channel")
        SensorsTracker.trackAppInstall(mapOf("DownloadChannel" to channel))
        AppLogger.log("APP", "trackAppInstall,channel:$channel")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Handle the splash screen transition.
        installSplashScreen()
        // installSplashScreen is called before super.onCreate, which is the order the androidx
        // splash screen library requires.
        super.onCreate(savedInstanceState)
    }
}

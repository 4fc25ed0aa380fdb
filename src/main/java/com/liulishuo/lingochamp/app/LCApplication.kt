/*
 * Boots the app's shared singletons in every process, stops early in the privacy process, and runs
 * the full service setup only in the main process. Control goes from attachBaseContext (multidex)
 * to onCreate, which sets the context, WebView data directory, language, error hooks and config
 * before it branches on the process name. Several helpers subscribe to UserHelper's user subject,
 * so login, logout and language changes refresh analytics super properties, the log user id, the
 * Flutter preference prefix and server configs. The restart dialog is reached only through the
 * LCAppConfig callback and needs a visible activity from ActivityTracker.
 */
package com.liulishuo.lingochamp.app

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.multidex.MultiDex
import com.liulishuo.center.helper.UserHelper
import com.liulishuo.center.scorer.LCDeliteAssetIniter
import com.liulishuo.center.share.ShareManager2
import com.liulishuo.center.utils.DataEventUtils
import com.liulishuo.center.utils.LCServerConfig
import com.liulishuo.center.utils.NetConnectivityUtil
import com.liulishuo.center.utils.PremiumInterestHelper
import com.liulishuo.center.utils.ScholarshipActivityRepository
import com.liulishuo.center.utils.SettingsSync
import com.liulishuo.center.utils.UserPropertyReporter
import com.liulishuo.center.utils.FeatureSummaryHolder
import com.liulishuo.pellelix.language.LCLanguage
import com.liulishuo.filedownloader.FileDownloader
import com.liulishuo.lingochamp.activity.SplashActivity
import com.liulishuo.lingochamp.alix.AlixContext
import com.liulishuo.lingochamp.home.dialog.HomeDialogInitializer
import com.liulishuo.lingochamp.utils.addCommonData
import com.liulishuo.lingochamp.videocourse.UploadVideoWork
import com.liulishuo.lingoplayer.LingoPlayerConfig
import com.liulishuo.model.user.User
import com.liulishuo.net.model.NetUnAuth
import com.liulishuo.sdk.config.LCAppConfig
import com.liulishuo.thanossdk.api.hooks
import com.liulishuo.ui.subscriber.SilentObserver
import com.liulishuo.ums.UmsAgent
import com.tencent.bugly.crashreport.CrashReport
import java.nio.charset.Charset
import java.util.LinkedHashMap
import java.util.TimeZone
import okhttp3.OkHttpClient
import okhttp3.Protocol
import app.analytics.UmsManager
import app.analytics.SensorsTracker
import app.analytics.SensorsTracker as AnalyticsStarter
import app.lifecycle.ForegroundTracker
import app.lifecycle.ActivityTracker
import app.util2.AppInfoUtils
import app.util2.FormatUtils
import app.util2.NotificationHelper
import config.AppConfig
import app.config3.ProcessChecker
import app.config3.RxSchedulers
import app.appcontext.AppContext
import app.config4.AdminConfigHolder
import app.config4.FlutterPreferences
import logging.AppLogger
import device.DeviceInfo
import app.storage2.StoragePaths
import app.keys.AppKeys
import image.loader.PicassoInitializer
import network.ApiFactory
import android.content.Intent
import navigation.AppNavigator
import com.liulishuo.lingouploader.PeriodicUploadService
import uploader.InstanceHolder
import common.Logger
import reactive.ErrorHooks
import calrivan.CalrivanManager
import com.liulishuo.center.router.LCRouter

class LCApplication : Application() {
    override fun attachBaseContext(context: Context) {
        super.attachBaseContext(context)
        // Must run in attachBaseContext, before any class from a secondary dex file is loaded.
        MultiDex.install(context)
    }

    override fun onCreate() {
        super.onCreate()
        // Taken before any setup, so the duration handed to SplashActivity covers all of onCreate
        // up to the end of initAppServices.
        val startTime = System.currentTimeMillis()

        AppContext.init(this)
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)

        val processName = AppInfoUtils.getProcessName(this)
        // Must run before any WebView is created in this process. From Android P on, processes may
        // not share one WebView data directory, so each non-main process gets its own suffix.
        setWebViewDataSuffix(processName)
        Log.e("LCApplication ===>", processName)
        // The privacy process keeps only the context, the vector setting and the WebView suffix;
        // it skips everything below.
        if (ProcessChecker.isPrivacyProcess(processName)) return
        AppNavigator.registerPlugins()
        // a tapped push carries a deep link in its options
        CalrivanManager.getInstance().setDelegate { LCRouter.routeDeepLink(it) }

        LCLanguage.init()
        setErrorHandler()
        // The callback fires when the runtime environment changes and asks the user to restart
        // through showRestartDialog.
        LCAppConfig.initialize(this) { showRestartDialog() }
        ActivityTracker.register(this)

        AppKeys.initialize(this)
        // Sets up the logger with its own HTTP client builder and tags logs with the current login
        // on every user emission.
        initRaSdk()

        // 这里必须获取一次User
        UserHelper.getUser()
        // Processes that are neither main nor privacy stop after loading the user; only the main
        // process starts services and reports the init duration.
        if (ProcessChecker.isMainProcess(processName)) {  //主进程初始化
            initAppServices()
            SplashActivity.setInitDuration(System.currentTimeMillis() - startTime)
        }
    }

    // 初始化埋点并在用户或属性变化时刷新公共属性
    private fun setupUserSubscriptions() {
        // The tracker is initialized before the first registration of super properties.
        SensorsTracker.init()
        setPublicProperties()
        // Each user emission re-runs the login call and the property refresh in onUserChanged.
        UserHelper.getUserSubject().subscribe { onUserChanged() }
        PremiumInterestHelper.getPremiumUpdates().subscribe { setPublicProperties() }
    }

    private fun onUserChanged() {
        // An empty login name skips the tracker login call.
        if (UserHelper.getLoginName().isNotEmpty()) {
            SensorsTracker.login(UserHelper.getLoginName())
        }
        PremiumInterestHelper.getPremiumUpdates().subscribe { setPublicProperties() }
    }

    private fun initAppServices() {
        initBugly()
        StoragePaths.init()
        // the metric uploader: pending files go up now and then every 15 minutes
        InstanceHolder.init(this)
        startService(Intent(this, PeriodicUploadService::class.java))

//        初始化各种SDK
        initUmsAgent()

        //订阅登录事件
        subscribeUserForAnalytics()
        //订阅语言切换事件
        subscribeUserLanguage()

        FileDownloader.setup(applicationContext)
        PicassoInitializer.init(this)
        AppNavigator.getAdminPlugin().initAdmin()

        setupUserSubscriptions()

        subscribeUserLogin()

        // Unauthorized-response events are delivered on the main thread, where
        // UserUnAuthSubscriber clears the current user.
        ApiFactory.getService()
                .unAuthSubject
                .observeOn(RxSchedulers.mainThread())
                .subscribe(UserUnAuthSubscriber())

        ForegroundTracker.getInstance().addListener(AppLifecycleListener())
        HomeDialogInitializer.observeUserChanges()
        // The player receives a client built once from the ApiFactory builder, restricted to
        // HTTP/1.1 by HttpClientProvider.
        initLingoPlayer(createHttpClientBuilder())
        initDebugTools()

        UploadVideoWork.recoverPendingUploads()
        ScholarshipActivityRepository.init()
        AlixContext.init(this)
        //注册网络监听
        NetConnectivityUtil.registerNetworkCallback()
        StoragePaths.createAllDirs()
        //5秒后初始化assets
        scheduleAssetInit()
        ShareManager2.initSdk(this)
    }

    private fun setWebViewDataSuffix(process: String) {
        // The main process, and any device below API 28, keeps the default WebView directory.
        if (!ProcessChecker.isMainProcess(process) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (process.isEmpty()) {
                WebView.setDataDirectorySuffix("com.example.webview.third");
            } else {
                WebView.setDataDirectorySuffix(process)
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun initRaSdk() {
        Logger.init(
            this,
            AppConfig.isDevBuild(),
            AppConfig.isDebugMode(),
            createHttpClientBuilder()
        )
        // Each user emission copies user.login into the logger's user id.
        UserHelper.getUserSubject().subscribe { user ->
            setRaUserLogin(user)
        }
    }

    private fun initLingoPlayer(builder: OkHttpClient.Builder) {
        LingoPlayerConfig.setHttpClientFactory(HttpClientProvider(builder))
    }

    private fun setRaUserLogin(user: User) {
        Logger.setUserId(user.login)
    }

    private fun setErrorHandler() {
        // Errors that reach ErrorHooks are only written as a debug log line with their message;
        // they are not rethrown.
        ErrorHooks.setErrorHandler { throwable ->
            logError(
                throwable
            )
        }
    }

    private fun initBugly() {
        // An admin override of the device id takes priority. When the stored value is null or
        // empty, the id from DeviceInfo is used. initUmsAgent uses the same lookup.
        var deviceId = AdminConfigHolder.getString("admin.string.const_device_id", "")
        if (deviceId.isNullOrEmpty()) {
            deviceId = DeviceInfo.getDeviceId()
        }

        AppLogger.info("APP", "init Bugly初始化")
        val strategy = CrashReport.UserStrategy(this)
        strategy.setDeviceID(deviceId)
        // Turns on ANR capture, including the main-thread stack, in addition to crash capture.
        strategy.isEnableCatchAnrTrace = true
        strategy.isEnableANRCrashMonitor = true
        strategy.setEnableRecordAnrMainStack(true)

        strategy.setCrashHandleCallback(CrashCallback())
        // The third argument is the library's debug flag, passed as false.
        CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", false, strategy)
    }

    private fun initUmsAgent() {

        var deviceId = AdminConfigHolder.getString("admin.string.const_device_id", "")
        if (deviceId.isNullOrEmpty()) {
            deviceId = DeviceInfo.getDeviceId()
        }

        val env = LCAppConfig.environmentName
        // Only the production environment name counts as a release. Example: for any other
        // environment name, env is passed on and the dev collect host is used.
        val isRel = env == LCAppConfig.AppEnv.PRODUCTION.envName
        UmsAgent.getInstance().init(
            this,
            "https://" + LCAppConfig.Host.UMS.url(),
            AppConfig.appFlavor(),
            LCAppConfig.SecretConfig.umsPwd,
            UserHelper.getLoginName(),
            AppConfig.getChannel(this),
            deviceId,
            AppKeys.getKeyJ(),
            if (isRel) null else env,
            if (isRel) "prod-data-collect.analytics.example" else "dev-data-collect.analytics.example"
        )

        // Country and language come from LCLanguage, and the timezone from the default TimeZone
        // id. They are attached to every event as common data.
        UmsAgent.getInstance().addCommonData("country", LCLanguage.getSystemLocale().country)
        UmsAgent.getInstance().addCommonParam("timezone_name", TimeZone.getDefault().id)
        UmsAgent.getInstance().addCommonData("language", LCLanguage.getLocale())
        // After a language switch, the event language is updated and the home screen is refreshed,
        // so both follow the new locale.
        LCLanguage.registerLanguageListener(this, object : LCLanguage.LanguageListener {
            override fun onLanguageChanged(language: String) {
                UmsAgent.getInstance().addCommonData("language", LCLanguage.getLocale())
                AppNavigator.getHomePlugin().refreshHome()
            }
        })

        UmsAgent.getInstance().setDebug(AppConfig.isDebugMode())

        // AnalyticsStarter is an alias of SensorsTracker, so this is the same init that
        // setupUserSubscriptions calls.
        AnalyticsStarter.init()
    }

    private fun setPublicProperties() {
        val channel = AppConfig.getChannel(this)
        AppLogger.debug("APP", "setPublicProperties,channel:$channel")
        // The types differ by key: for a newly registered user with notifications on, is_new_user
        // is the integer 1 and notification is the string "1".
        val superProperty = mapOf(
            "app_name" to AppConfig.appFlavor(),
            "is_new_user" to if (UserHelper.isNewlyRegistered()) 1 else 0,
            "notification" to if (NotificationHelper.areNotificationsEnabled()) "1" else "0",
            "region" to LCLanguage.getSystemLocale().country,
            "time_zone" to FormatUtils.getTimeZoneId(),
            "language" to LCLanguage.getLocale(),
            "lc_device_id" to DeviceInfo.getDeviceId(),
            "language_studying" to UserHelper.getUser().studyLanguage,
            "channel" to channel,
        )

        // Registered again on each premium update, user change and language change, so later
        // events carry the refreshed values.
        SensorsTracker.registerSuperProperties(superProperty)
    }

    @SuppressLint("CheckResult")
    private fun subscribeUserLogin() {
        val user = UserHelper.getUserSubject()
        user.subscribe { u ->
            onUserLoginChanged(u)
        }
    }

    private fun onUserLoginChanged(u: User) {
        // Only a logged-in user gets a property upload and a feature-summary refresh; server
        // configs are updated for both states, with the login flag passed in.
        if (UserHelper.isLoggedIn()) {
            //用户登录成功后更新
            UserPropertyReporter.uploadUserProperties(u, null, null)
            FeatureSummaryHolder.refresh()
        }
        LCServerConfig.updateConfigs(UserHelper.isLoggedIn())
    }

    @SuppressLint("CheckResult")
    private fun subscribeUserForAnalytics() {
        val userSubject = UserHelper.getUserSubject()
        userSubject.subscribe { user -> updateAnalyticsUser(user) }
    }

    private fun updateAnalyticsUser(user: User?) {
        run {
            // Flutter preference keys are prefixed with the current login name, so each account
            // reads its own stored values.
            FlutterPreferences.setKeyPrefix(UserHelper.getLoginName())
        }
    }

    @SuppressLint("CheckResult")
    private fun subscribeUserLanguage() {
        val subject = UserHelper.getChangeSubject()
        subject.subscribe { type ->
            run {
                // Falls back to "JA" when the user info, its language or the current language is
                // null. The super properties are then rebuilt with the new language.
                ApiFactory.updateLanguage((UserHelper.getUser().userInfoModel?.userLang?.currLang ?: "JA"))
                setPublicProperties()
            }
        }
    }

    // 5秒后初始化assets
    private fun scheduleAssetInit() {
        // Runs on the main looper 5000 ms after setup, so the asset download does not compete with
        // startup work.
        Handler(Looper.getMainLooper()).postDelayed({ initAssets() }, 5000L)
    }

    private fun initAssets() {
        LCDeliteAssetIniter.downloadAssets()
    }

    internal class UserUnAuthSubscriber : SilentObserver<NetUnAuth>() {
        override fun onNext(netUnAuth: NetUnAuth) {
            super.onNext(netUnAuth)
            // Clears the user only while logged in, so repeated unauthorized events after logout
            // do nothing.
            if (UserHelper.isLoggedIn()) {
                UserHelper.setCurrentUser(null)
            }
        }
    }

    private fun showRestartDialog() {
        // Without a visible activity, no dialog is shown.
        val activity = ActivityTracker.findLastVisibleActivity()
        if (activity != null) {
            // Posted to the UI thread because the config callback may run on another thread.
            activity.runOnUiThread(
                Runnable { buildRestartDialog(activity) }
            )
        }
    }


    private fun buildRestartDialog(activity: Activity) {
        // The dialog cannot be cancelled. Its only button finishes every tracked activity and then
        // ends the process with exit code 0.
        AlertDialog.Builder(activity).setTitle("提示")
            .setMessage("应用运行环境发生变化，需要重启应用才能生效，点击按钮退出应用")
            .setPositiveButton("退出",
                DialogInterface.OnClickListener { dialog, which ->
                    ActivityTracker.finishAll()
                    System.exit(0)
                }
            )
            .setCancelable(false).show()
    }

    private fun createHttpClientBuilder(): OkHttpClient.Builder {
        // Both the logger and the player build their clients from builders that ApiFactory's
        // service creates.
        return ApiFactory.getService().newClientBuilder()
    }

    private fun initDebugTools() {
        // The admin panel opens in debug or dev builds, or when the admin toggle for the debug
        // tool is on.
        if (AppConfig.isDebugMode() || AppConfig.isDevBuild()) {
            AppNavigator.getAdminPlugin().openAdminPanel()
        }
        if (AppConfig.isDebugMode()) {
            AppNavigator.getAdminPlugin().openAdminPanel()
        }

        if (AdminConfigHolder
                .getBoolean("admin.bool.doraemon_setting", false)
        ) {
            AppNavigator.getAdminPlugin().openAdminPanel()
        }
    }


    internal class CrashCallback : CrashReport.CrashHandleCallback() {
        override fun onCrashHandleStart(
            crashType: Int,
            errorType: String,
            errorMessage: String,
            errorStack: String
        ): Map<String, String> {
            // A LinkedHashMap keeps insertion order, so the four keys reach the crash report in
            // this order.
            val map: MutableMap<String, String> = LinkedHashMap<String, String>()
            map["crashType"] = crashType.toString()
            map["errorType"] = errorType
            map["errorMessage"] = errorMessage
            map["errorStack"] = errorStack
            return map
        }

        override fun onCrashHandleStart2GetExtraDatas(
            crashType: Int,
            errorType: String,
            errorMessage: String,
            errorStack: String
        ): ByteArray? {
            // Builds one text block with each field on its own line and encodes it as UTF-8. Any
            // exception during this yields an empty byte array instead of null.
            return try {
                val extraDataS =
                    "crashType:" + crashType + "\n" + "errorType:" + errorType + "\n" + "Extra data:" + "\n" +
                            "errorMessage:" + errorMessage + "\n" + "errorStack:" + errorStack
                extraDataS.toByteArray(Charset.forName("UTF-8"))
            } catch (e: Exception) {
                "".toByteArray(Charset.forName("UTF-8"))
            }
        }
    }

    /**
     * Restricts the client to HTTP/1.1 and builds it once in init; every build() call returns that
     * same instance.
     */
    private class HttpClientProvider(builder: OkHttpClient.Builder) :
        LingoPlayerConfig.HttpClientFactory {
        private var client: OkHttpClient

        init {
            this.client = builder.protocols(listOf(Protocol.HTTP_1_1)).build()
        }

        override fun build(): OkHttpClient {
            return this.client
        }
    }


    /**
     * Keeps the analytics background flag and the hooks in step with app visibility.
     */
    internal class AppLifecycleListener : ForegroundTracker.Listener {
        override fun onForeground() {
            UmsManager.setInBackground(false)
            hooks.onAppForeground()


            UmsManager.onAppStop()
        }

        override fun onBackground() {
            UmsManager.setInBackground(true)
            hooks.onAppBackground()

            UmsManager.onAppStart()

            // When the app goes to the background, buffered data events are uploaded right away.
            DataEventUtils.directUploadAsync()
        }
    }

    companion object {
        /**
         * Only the message is logged, not the stack trace; a null message prints as "null".
         */
        private fun logError(e: Throwable) {
            AppLogger.debug("LCApplication", "error hadler msg: " + e.message)
        }
    }
}

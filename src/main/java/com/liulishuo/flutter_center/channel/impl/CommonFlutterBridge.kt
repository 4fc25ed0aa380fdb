/*
 * Answers Flutter method-channel calls on the Android side. Each method tagged with
 * @FlutterFunction carries a channel method name, takes a MethodChannel.Result plus an optional
 * typed argument model, does native work and replies through the Result. That work covers config
 * and URL lookups, navigation, analytics, permissions, device queries and small cache-file
 * persistence. The activity is held only weakly, so methods that need it skip their work once it
 * has been collected. goFeedback stores its Result in beResult, and the lifecycle observer answers
 * it on the activity's next resume. The persistence methods and the companion save share one file
 * per key under the cache directory's "/persistence" folder.
 */
package com.liulishuo.flutter_center.channel.impl

import app.lifecycle.ActivityTracker
import app.analytics.SensorsTracker
import app.analytics.UmsManager
import android.Manifest
import android.annotation.SuppressLint
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.config3.AppConfig2
import app.appcontext.AppContext
import app.config3.RxSchedulers
import com.liulishuo.appconfig.core.AppConfig
import com.liulishuo.center.helper.UserHelper
import com.liulishuo.center.model.AppsFlyerModel
import com.liulishuo.center.model.EntranceType
import com.liulishuo.center.model.FeatureSummaryModel
import com.liulishuo.center.model.InitGuestResModel
import com.liulishuo.center.model.MCUnitRecomModel
import com.liulishuo.center.model.PersistenceModel
import com.liulishuo.center.report.MoreReportActivity
import com.liulishuo.center.report.MoreSource
import com.liulishuo.center.router.LCRouter
import com.liulishuo.center.router.LingochampLink
import com.liulishuo.center.utils.FeatureSummaryHolder
import com.liulishuo.center.utils.NetConnectivityUtil
import com.liulishuo.center.utils.NetworkDiagnostics
import com.liulishuo.center.utils.PremiumInterestHelper
import com.liulishuo.center.utils.UserPropertyReporter
import com.liulishuo.center.utils.toUserHelperValue
import com.liulishuo.pellelix.language.LCLanguage
import com.liulishuo.flutter_center.channel.FlutterBridgetError
import com.liulishuo.flutter_center.channel.FlutterFunction
import com.liulishuo.flutter_center.channel.FlutterMethodBridge
import com.liulishuo.flutter_center.channel.result.EnvironmentInfoModel
import com.liulishuo.flutter_center.channel.result.SingleFloatFlutterBridgeModel
import com.liulishuo.flutter_center.channel.result.SingleFlutterBridgeModel
import com.liulishuo.flutter_center.channel.result.SingleStringFlutterBridgeModel
import com.liulishuo.flutter_center.model.BuglyReportModel
import com.liulishuo.flutter_center.model.DeviceInfoModel
import com.liulishuo.flutter_center.model.FeedbackInfoModel
import com.liulishuo.flutter_center.model.FlutterLogModel
import com.liulishuo.flutter_center.model.FlutterUmsModel
import com.liulishuo.flutter_center.model.NativePageModel
import com.liulishuo.flutter_center.model.SensorsEventModel
import com.liulishuo.flutter_center.model.ShareVideoCourseModel
import com.liulishuo.sdk.config.LCAppConfig
import com.liulishuo.sdk.utils.FileUtils
import com.liulishuo.ui.fragment.BaseActivity
import com.liulishuo.ui.utils.DeviceBrandChecker
import com.tencent.bugly.crashreport.CrashReport
import device.DeviceInfo
import logging.LcLogger
import app.content.CloseWebViewEvent
import app.content.RecommendedUnitHolder
import app.flutter.log.FlutterLogger
import io.flutter.plugin.common.MethodChannel
import common.Logger
import org.greenrobot.eventbus.EventBus
import permission.ui.PermissionRequester
import navigation.AppNavigator
import app.config4.AdminConfigHolder
import app.util2.UserAgentProvider
import java.io.File
import java.lang.ref.WeakReference
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.TimeZone

/**
 * activity may be null; then no lifecycle observer is added, mActivityRef wraps null, and every
 * method that reads the activity through it does nothing for that part.
 */
class CommonFlutterBridge(activity: BaseActivity?, methodChannel: MethodChannel) :
    FlutterMethodBridge(methodChannel) {
    /**
     * Held weakly so the bridge does not keep a finished activity alive; get() returns null once
     * the activity is collected or if none was given.
     */
    var mActivityRef: WeakReference<BaseActivity>? =
        WeakReference(activity)
    /**
     * Pending reply of goFeedback, left unanswered until the activity resumes; a second goFeedback
     * before that replaces the earlier Result.
     */
    var beResult: MethodChannel.Result? = null

    init {
        // The observer is tied to the activity's lifecycle, so goFeedback can only be answered
        // while an activity was passed to the constructor.
        activity?.lifecycle?.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            fun onResume() {
                // Answers the Result stored by goFeedback. beResult is cleared after answering, so
                // later resumes send nothing.
                beResult?.success(null)
                beResult = null
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            fun onPause() {
            }
        })
    }

    @FlutterFunction("appConfigField")
    fun appConfigField(result: MethodChannel.Result, key: SingleStringFlutterBridgeModel) {
        // A null key is looked up as the empty string; the reply wraps whatever config string
        // comes back, possibly null.
        result.success(SingleFlutterBridgeModel(LCAppConfig.AlixConfig.getConfigString(key.result ?: "")))
    }

    @FlutterFunction("appConfigHostField")
    fun appConfigHostField(result: MethodChannel.Result, key: SingleStringFlutterBridgeModel) {
        // Resolves the API base host registered under the key name through the root AppConfig.
        result.success(SingleStringFlutterBridgeModel(AppConfig.getRoot().getApiBase(key.result ?: "")))
    }

    @FlutterFunction("appConfigWebField")
    fun appConfigWebField(result: MethodChannel.Result, key: SingleStringFlutterBridgeModel) {
        // Resolves a web route by name with null as its second argument; the reply wraps the
        // resolved value.
        result.success(SingleFlutterBridgeModel(AppConfig.getRoot().resolveWebRoute(key.result ?: "", null)))
    }

    @FlutterFunction(METHOD_GET_WEBVIEW_USERAGENT)
    fun getWebViewUserAgent(result: MethodChannel.Result) {
        // The user agent is built from the current network type, the app flavor and the device
        // fingerprint, in that argument order.
        val userAgentString = UserAgentProvider.buildUserAgent(
            UserAgentProvider.getNetType(),
            AppConfig2.appFlavor,
            DeviceInfo.getDeviceFingerprint()
        )
        result.success(SingleFlutterBridgeModel(userAgentString))
    }

    @FlutterFunction(METHOD_GET_SCHOLARSHIP_LINK)
    fun getScholarship(
        result: MethodChannel.Result, urlName: SingleStringFlutterBridgeModel
    ) {
        // Only "rule", "acquire" and "dailyCheckIn" are known; any other name, null included,
        // replies with a model holding a null string instead of an error.
        result.success(
            when (urlName.result) {
                "rule" -> SingleStringFlutterBridgeModel(LCAppConfig.ApiUrls.rule100Url)
                "acquire" -> SingleStringFlutterBridgeModel(LCAppConfig.AlixConfig.scholarShipAcquireLink)
                "dailyCheckIn" -> SingleStringFlutterBridgeModel(
                    handleDailyCheckInUrl(LCAppConfig.ApiUrls.dailyCheckinUrl)
                )
                else -> SingleStringFlutterBridgeModel(null as String?)
            }
        )
    }

    @FlutterFunction(METHOD_NATIVE_DIALOG_ENABLE)
    fun setNativeDialogEnable(
        result: MethodChannel.Result,
        params: SingleFlutterBridgeModel<Boolean>
    ) {
        // A missing flag counts as false, so a null argument hides rather than shows the home
        // dialogs.
        AppNavigator.getHomePlugin().setHomeVisible(params.result ?: false)
        result.success(null)
    }

    /**
     * 打卡的 url 需要根据语言环境替换 :lang
     */
    private fun handleDailyCheckInUrl(url: String?): String? {
        // A missing config URL passes through as null, so the caller gets a model holding null.
        if (url == null) {
            return url
        }
        return Uri.parse(url.replace(":lang", LCLanguage.getLocale())).toString()
    }

    @FlutterFunction(METHOD_REPORT_CRASH)
    fun reportCrash(
        result: MethodChannel.Result,
        model: BuglyReportModel
    ) {
        // The raw model is logged first, so it is recorded even if building or posting the
        // exception fails.
        FlutterLogger.logInfo(BUGLY_REPORT_TAG, model.toString())

        try {
            // Create an exception message from the message and stack
            val exceptionMessage = "${model.message}\n${model.stack}"
            FlutterLogger.logInfo(BUGLY_REPORT_TAG, "Created exception message: $exceptionMessage")

            // Report the exception to Bugly
            val exception = RuntimeException(exceptionMessage)
            // The Flutter message and stack travel only in the exception message; the exception's
            // own stack trace is the native one of this call.
            CrashReport.postCatchedException(exception)
            FlutterLogger.logInfo(BUGLY_REPORT_TAG, "Exception reported to Bugly")

            // Return success
            result.success(null)
        } catch (e: Exception) {
            FlutterLogger.logDebug(BUGLY_REPORT_TAG, "Failed to report error: ${e.message}", e)
            // Failures reach Flutter as an error with code "REPORT_FAILED" and the exception's
            // message, and no details.
            result.error(
                "REPORT_FAILED",
                "Failed to report to Bugly: ${e.message}",
                null
            )
        }
    }

    @FlutterFunction(METHOD_HAS_RECORD_ACTION)
    fun hasRecordAction(result: MethodChannel.Result) {
        // The flag key is first passed through toUserHelperValue before the admin config lookup.
        val hasAction: Boolean = AdminConfigHolder.getBoolean2(
            "flutter.bool.has_record_action".toUserHelperValue()
        )
        result.success(SingleFlutterBridgeModel(hasAction))
    }

    @FlutterFunction(METHOD_GET_REFRESH_RATE)
    fun getRefreshRate(result: MethodChannel.Result) {
        val windowManager =
            AppContext.getContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // refreshRate is a float and toInt truncates it, so a 59.94 Hz display is reported as 59.
        val rate = windowManager.defaultDisplay.refreshRate
        result.success(SingleFlutterBridgeModel(rate.toInt()))
    }

    @FlutterFunction(METHOD_GET_VOLUME)
    fun getVolume(result: MethodChannel.Result) {
        val mAudioManager =
            AppContext.getContext()
                .getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val mStreamType = AudioManager.STREAM_MUSIC
        val mCurrVolume = mAudioManager.getStreamVolume(mStreamType)
        val mMaxVolume = mAudioManager.getStreamMaxVolume(mStreamType)
        // A minimum stream volume can only be queried from API 28; earlier versions take 0 as the
        // minimum.
        val mMinVolume = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            mAudioManager.getStreamMinVolume(mStreamType)
        } else {
            0
        }
        // Scales the volume into the range 0 to 1, e.g. current 7, min 0, max 15 gives 7 / 15 ≈
        // 0.467; with min 1 and current 1 it gives 0.
        val mRate =
            (mCurrVolume - mMinVolume).toFloat() / (mMaxVolume - mMinVolume).toFloat()
        result.success(SingleFloatFlutterBridgeModel(mRate))
    }

    @FlutterFunction(METHOD_IS_NATIVE_PRESALE)
    fun isNativePresale(
        result: MethodChannel.Result,
        key: SingleStringFlutterBridgeModel
    ) {
        // first throws NoSuchElementException when no entry matches, so the key must be an exact,
        // case-sensitive EntranceType name; a null key never matches.
        val entranceType = EntranceType.values()
            .first { it.name == key.result }
        val isPresale = PremiumInterestHelper.isEntranceSwitchOn(entranceType)
        result.success(SingleFlutterBridgeModel(isPresale))
    }

    @FlutterFunction(METHOD_GET_LIBRA_HOST_URL)
    fun getLibraHostUrl(result: MethodChannel.Result, param: SingleFlutterBridgeModel<Boolean>) {
        // Only an explicit true picks the report host; null or false returns the plain libra URL.
        val isReport = param.result == true
        val host = if (isReport) LCAppConfig.ApiUrls.libraReportUrl else LCAppConfig.ApiUrls.libraUrl
        result.success(SingleFlutterBridgeModel(host))
    }

    @FlutterFunction(METHOD_OPEN_PAGE)
    fun openPage(result: MethodChannel.Result, model: NativePageModel) {
        // Each known page launches its screen and falls through to the single success reply below;
        // an unknown page sends an error and returns so no second reply is sent.
        when (model.page) {
            "PAGE_TERMS" -> AppNavigator.getWebPlugin().launchWebView(
                AppContext.getContext(),
                LCAppConfig.ApiUrls.termsOfUseUrl
            )

            "PAGE_PRIVACY" -> AppNavigator.getWebPlugin()
                .launchWebView(AppContext.getContext(), LCAppConfig.ApiUrls.policyUrl)

            "PAGE_HOME" -> {
                // A missing payload key yields null, so the home screen is launched without a
                // dialog task.
                val startDialogTaskKeyAfterPageResume =
                    model.payload["dialog_task_start_after_page_resume"] as String?
                AppNavigator.getHomePlugin().launchHomeActivity(
                    AppContext.getContext(),
                    dialogTaskStart = startDialogTaskKeyAfterPageResume,
                )
            }

            "PAGE_WEB_VIEW" -> {
                // The cast to a non-null String throws when the payload has no "url" entry or it
                // is not a string, so Flutter must always send one for this page.
                AppNavigator.getWebPlugin()
                    .launchWebView(
                        AppContext.getContext(),
                        model.payload["url"] as String,
                    )
            }

            else -> {
                // The error carries the failing page name in its message and an empty string as
                // details.
                result.error(
                    FlutterBridgetError.PAGE_NOT_FOUND.errorCode,
                    "Page not found " + model.page,
                    ""
                )
                return
            }
        }
        result.success(null)
    }

    @FlutterFunction(METHOD_GET_LOCAL_TIMEZONE)
    fun getLocalTimezone(result: MethodChannel.Result) {
        // Replies with the zone ID string of the JVM default time zone, e.g. "Asia/Shanghai".
        result.success(SingleFlutterBridgeModel(TimeZone.getDefault().id))
    }

    @FlutterFunction(METHOD_CLICK_TAB)
    fun clickTab(result: MethodChannel.Result, tabName: SingleStringFlutterBridgeModel) {
        // A null tab name is turned into the text "null" by toString before it is passed to the
        // home plugin.
        AppNavigator.getHomePlugin().selectHomeTab(tabName.result.toString())
        result.success(null)
    }

    @FlutterFunction(METHOD_DEVICE_ID)
    fun deviceId(result: MethodChannel.Result) {
        // The ID is read with the application context, so it does not depend on the activity being
        // alive.
        val deviceId = DeviceInfo.getDeviceId(AppContext.getContext())
        result.success(SingleFlutterBridgeModel(deviceId))
    }

    @FlutterFunction("doUserAction")
    fun doUserAction(result: MethodChannel.Result, umsModel: FlutterUmsModel) {
        // A non-empty action is recorded as a user action; an empty one means a page view,
        // recorded as a route and also set as the activity's common params.
        if (umsModel.action.isNotEmpty()) {
            UmsManager.recordAction(umsModel.action, umsModel.params, umsModel.pageName, umsModel.category)
        } else {
            UmsManager.recordRoute(umsModel.pageName, umsModel.category, umsModel.params)
            mActivityRef?.get()?.let { activity ->
                val commonParams = LinkedHashMap<String, String>()
                commonParams["category"] = umsModel.category
                commonParams["page_name"] = umsModel.pageName
                commonParams.putAll(umsModel.params)
                activity.setCommonParams(commonParams)
            }
        }
        // The reply is always true; neither branch reports failure.
        result.success(SingleFlutterBridgeModel(true))
    }

    @FlutterFunction(XIAOMI_OR_HUAWEI_UNDER_SDK_INT_23)
    fun xiaomiOrHuaWeiUnderSDK23(result: MethodChannel.Result) {
        // True only below API 23 (M) and on a device that one of the two brand checks matches.
        val isTargetDevice = Build.VERSION.SDK_INT < Build.VERSION_CODES.M &&
                (DeviceBrandChecker.isHuawei() || DeviceBrandChecker.isXiaomi())
        result.success(SingleFlutterBridgeModel(isTargetDevice))
    }

    @FlutterFunction(UNDER_SDK_VERSION)
    fun underSDK(result: MethodChannel.Result, model: SingleFlutterBridgeModel<Double>) {
        val thisVersion = Build.VERSION.SDK_INT
        // Flutter numbers arrive as Double and toInt truncates; on SDK 28 a value of 29.0 gives
        // true. A null value compares the SDK with itself and gives false.
        result.success(SingleFlutterBridgeModel(thisVersion < (model.result?.toInt() ?: thisVersion)))
    }

    @FlutterFunction(IS_HUAWEI)
    fun isHuaWei(result: MethodChannel.Result) {
        result.success(SingleFlutterBridgeModel(DeviceBrandChecker.isHuawei()))
    }

    @FlutterFunction(METHOD_GET_FEATURES)
    @SuppressLint("CheckResult")
    fun getFeatures(result: MethodChannel.Result) {
        // A null summary is replaced by an empty FeatureSummaryModel. An error also takes this
        // path, because summary is null then. The returned Disposable is not kept, which is why
        // CheckResult is suppressed.
        FeatureSummaryHolder.getSummary()
            .subscribeOn(RxSchedulers.io())
            .subscribe { summary, _ ->
                result.success(
                    summary ?: FeatureSummaryModel()
                )
            }
    }

    @FlutterFunction(METHOD_GET_ENVIRONMENT_INFO)
    fun getEnvironmentInfo(result: MethodChannel.Result) {
        // The environment name falls back to "unknown"; the other two fields are always true and
        // "release".
        val memoryInfo = EnvironmentInfoModel(
            AppConfig.internalEnv.environmentName ?: "unknown",
            true,
            "release"
        )
        result.success(memoryInfo)
    }

    @FlutterFunction(METHOD_GET_NET_STATE)
    fun getNetState(result: MethodChannel.Result) {
        // The net state is sent as its toString text, not as a structured value.
        result.success(SingleStringFlutterBridgeModel(NetConnectivityUtil.netState.toString()))
    }

    @FlutterFunction(METHOD_DO_SENSORS_EVENT)
    fun doSensorsEvent(result: MethodChannel.Result, model: SensorsEventModel) {
        // Forwards the event name and params unchanged to the Sensors tracker.
        SensorsTracker.track(model.action, model.params)
        result.success(null)
    }

    @FlutterFunction(METHOD_APPSFLYER_EVENT)
    fun appsFlyerEvent(
        result: MethodChannel.Result,
        eventModel: AppsFlyerModel
    ) {
        result.success(null)
    }

    @FlutterFunction(METHOD_PUT_USER_GRAY)
    fun putUserGray(result: MethodChannel.Result) {
        // The reply waits for the upload: the first callback answers success, the second sends an
        // error carrying the failure's string.
        UserPropertyReporter.uploadUserProperties(UserHelper.getUser(), {
            result.success(null)
        }, {
            result.error("error", it.toString(), "")
        })
    }

    @FlutterFunction(METHOD_SHARE_VIDEO_COURSE)
    fun shareVideoCourse(
        result: MethodChannel.Result,
        model: ShareVideoCourseModel
    ) {
        // The course opens only with a live activity and a non-empty courseId, and with an empty
        // extras map; success is replied in every case.
        val activity = mActivityRef?.get()
        if (activity != null && !model.courseId.isNullOrEmpty()) {
            AppNavigator.getVideoCoursePlugin().openVideoCourse(activity, model.courseId, hashMapOf())
        }
        result.success(null)
    }

    @FlutterFunction(METHOD_PERSISTENCE_SET)
    fun persistenceSet(
        result: MethodChannel.Result,
        persistenceModel: PersistenceModel
    ) {
        // save catches and logs its own errors, so the file is read back to confirm the write.
        save(persistenceModel)
        // Builds the same path that save writes to: cache dir + "/persistence/" + key.
        val file = File("${AppContext.getContext().cacheDir}$PERSISTENCE_PATH/${persistenceModel.key}")
        // Any read failure counts as not saved, e.g. a missing file or content "b" when "a" was
        // sent both reply false.
        val saved = runCatching {
            file.exists() && FileUtils.readFileToString(file) == persistenceModel.content
        }.getOrDefault(false)
        result.success(SingleFlutterBridgeModel(saved))
    }

    @FlutterFunction(METHOD_PERSISTENCE_GET)
    fun persistenceGet(
        result: MethodChannel.Result,
        key: SingleStringFlutterBridgeModel
    ) {
        try {
            // Each key maps to one file; a missing file replies success with null rather than an
            // error, so Flutter reads it as no stored value.
            val file = File("${mActivityRef?.get()?.cacheDir}$PERSISTENCE_PATH/${key.result}")
            if (!file.exists()) {
                result.success(null)
                return
            }
            // The file content is returned whole; a null read also replies null.
            val readFileToString: String? = FileUtils.readFileToString(file)
            if (readFileToString == null) {
                result.success(null)
            } else {
                // The reply echoes the requested key as text, with the content read from disk.
                result.success(PersistenceModel(key.result.toString(), readFileToString))
            }
        } catch (t: Exception) {
            LcLogger.error("persistenceGet", t, "persistenceGet error: ")
            result.error("error", t.toString(), "")
        }
    }

    @FlutterFunction(METHOD_PERSISTENCE_CLEAR)
    fun persistenceClear(
        result: MethodChannel.Result,
        key: SingleStringFlutterBridgeModel
    ) {
        try {
            // The result of delete is not checked, so success is replied whether or not a file
            // existed or was removed.
            val file = File("${mActivityRef?.get()?.cacheDir}$PERSISTENCE_PATH/${key.result}")
            if (file.exists()) {
                file.delete()
            }
            result.success(null)
        } catch (t: Exception) {
            LcLogger.error("persistenceClear", t, "persistenceClear error: ")
            result.error("error", t.toString(), "")
        }
    }

    @FlutterFunction(METHOD_PERSISTENCE_CONTAINS)
    fun persistenceContains(
        result: MethodChannel.Result,
        key: SingleStringFlutterBridgeModel
    ) {
        try {
            // Presence is decided only by the file existing; its content is not read.
            val file = File("${mActivityRef?.get()?.cacheDir}$PERSISTENCE_PATH/${key.result}")
            if (file.exists()) {
                result.success(SingleFlutterBridgeModel(true))
            } else {
                result.success(SingleFlutterBridgeModel(false))
            }
        } catch (t: Exception) {
            LcLogger.error("persistenceContains", t, "persistenceContains error: ")
            result.error("error", t.toString(), "")
        }
    }

    @FlutterFunction(METHOD_UPDATE_GUEST_INFO)
    fun updateGuestInfo(result: MethodChannel.Result, model: InitGuestResModel) {
        // Stores the guest result model through UserHelper and always replies true.
        UserHelper.setGuestRes(model)
        result.success(SingleFlutterBridgeModel(true))
    }

    @FlutterFunction(METHOD_UPLOAD_DEBUG_NETWORK)
    fun uploadDebugNetwork(result: MethodChannel.Result) {
        // The reply is sent after diagnoseHosts returns; nothing from the diagnosis goes back to
        // Flutter.
        NetworkDiagnostics().diagnoseHosts()
        result.success(null)
    }

    @FlutterFunction(METHOD_GET_DEVICE_INFO)
    fun getDeviceInfo(result: MethodChannel.Result) {
        // The model pairs the device id with the observed info. On error it is logged and an
        // error reply is sent. Replies are posted to the main thread.
        DeviceInfo.observeInfo()
            .map {
                DeviceInfoModel(DeviceInfo.getDeviceId(AppContext.getContext()), it)
            }
            .subscribeOn(RxSchedulers.io())
            .subscribe { deviceInfo, e ->
                if (deviceInfo != null) {
                    // A Flutter Result must be answered on the platform main thread, and this
                    // callback may run on an io thread, so each reply is posted to the main
                    // looper.
                    Handler(Looper.getMainLooper()).post { result.success(deviceInfo) }
                } else {
                    LcLogger.error("getDeviceInfo", e, e.message)
                    Handler(Looper.getMainLooper()).post { result.error("error", e.toString(), "") }
                }
            }
    }

    @FlutterFunction(METHOD_GO_SETTINGS)
    fun goSettings(result: MethodChannel.Result) {
        // Uses the last visible activity from ActivityTracker rather than mActivityRef; when none
        // is visible no screen opens, but success is still replied.
        val activity = ActivityTracker.findLastVisibleActivity()
        activity?.startActivity(Intent().apply {
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            // The "package:" URI makes the system open this app's own details page in settings.
            data = Uri.parse("package:${activity.packageName}")
            addCategory(Intent.CATEGORY_DEFAULT)
            // NEW_TASK is set so the settings screen starts in its own task.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        })
        result.success(null)
    }

    @FlutterFunction(METHOD_REQUEST_PERMISSION)
    fun requestPermission(
        result: MethodChannel.Result,
        permission: SingleFlutterBridgeModel<Double>
    ) {
        // The code arrives as Double and is truncated: 1 is storage, 2 camera, 3 record; any other
        // code replies false without a prompt.
        when (permission.result?.toInt()) {
            PERMISSION_STORAGE -> {
                mActivityRef?.get()?.let { activity ->
                    PermissionRequester(
                        activity,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ) {
                        // The reply waits for the requester's callback and wraps the value it
                        // passes back.
                        result.success(SingleFlutterBridgeModel(it))
                    }.checkPermission()
                }
            }
            PERMISSION_CAMERA -> {
                mActivityRef?.get()?.let { activity ->
                    PermissionRequester(
                        activity,
                        Manifest.permission.CAMERA
                    ) {
                        result.success(SingleFlutterBridgeModel(it))
                    }.checkPermission()
                }

            }
            PERMISSION_RECORD -> {
                // Below API 23 on the two checked brands no prompt is shown; the reply is the
                // integer 2 rather than a boolean, and it is only sent while the activity is
                // alive.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M &&
                    (DeviceBrandChecker.isHuawei() || DeviceBrandChecker.isXiaomi())
                ) {
                    // 华为、小米小于 23 的版本特殊处理
                    if (mActivityRef?.get() != null) {
                        result.success(SingleFlutterBridgeModel(2))
                    }
                } else {
                    mActivityRef?.get()?.let { activity ->
                        PermissionRequester(
                            activity,
                            Manifest.permission.RECORD_AUDIO
                        ) {
                            result.success(SingleFlutterBridgeModel(it))
                        }.checkPermission()
                    }
                }
            }
            else -> {
                result.success(SingleFlutterBridgeModel(false))
            }
        }
    }

    @FlutterFunction(METHOD_CHECK_PERMISSION)
    fun checkPermission(
        result: MethodChannel.Result,
        permission: SingleFlutterBridgeModel<Double>
    ) {
        // Only the record permission is checked; every other code, null included, replies false at
        // once.
        if (permission.result?.toInt() != PERMISSION_RECORD) {
            result.success(SingleFlutterBridgeModel(false))
            return
        }
        // On the same legacy brand and version case as requestPermission, the answer is always
        // false.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M &&
            (DeviceBrandChecker.isHuawei() || DeviceBrandChecker.isXiaomi())
        ) {
            // 小于 23 这个版本特殊处理
            if (mActivityRef?.get() != null) {
                result.success(SingleFlutterBridgeModel(false))
            }
        } else {
            // Returns whether RECORD_AUDIO is granted now, without prompting; nothing is sent when
            // the activity is gone.
            mActivityRef?.get()?.let { activity ->
                result.success(
                    SingleFlutterBridgeModel(
                        ContextCompat.checkSelfPermission(
                            activity,
                            Manifest.permission.RECORD_AUDIO
                        ) == PackageManager.PERMISSION_GRANTED
                    )
                )
            }
        }
    }

    @FlutterFunction("log")
    fun log(result: MethodChannel.Result, logModel: FlutterLogModel) {
        // Levels 0 to 4 come from the companion constants; any other level is logged as verbose
        // rather than dropped.
        when (logModel.level) {
            LEVEL_VERBOSE -> Logger.v(logModel.module, logModel.tag, logModel.msg)
            LEVEL_DEBUG -> Logger.d(logModel.module, logModel.tag, logModel.msg)
            LEVEL_INFO -> Logger.i(logModel.module, logModel.tag, logModel.msg)
            LEVEL_WARNING -> Logger.w(logModel.module, logModel.tag, logModel.msg)
            LEVEL_ERROR -> Logger.e(logModel.module, logModel.tag, logModel.msg)
            else -> Logger.v(logModel.module, logModel.tag, logModel.msg)
        }
        // The reply is always true once the message has been handed to the logger.
        result.success(SingleFlutterBridgeModel(true))
    }

    @FlutterFunction(METHOD_MC_RECOMMEND)
    fun mcRecommend(result: MethodChannel.Result, param: MCUnitRecomModel) {
        // Posts the recommendation on the default EventBus wrapped in RecommendedUnitHolder; any
        // registered subscribers receive it, and the reply does not wait for them.
        EventBus.getDefault().post(
            RecommendedUnitHolder(param)
        )
        result.success(null)
    }

    @FlutterFunction("getTextFromClipboard")
    fun getTextFromClipboard(result: MethodChannel.Result) {
        // result.success returns Unit, so let yields a non-null value whenever the activity is
        // alive; handledSuccess is null only when there is no activity.
        val handledSuccess = mActivityRef?.get()?.let { activity ->
            val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // primaryClip is the current clipboard content, null when the clipboard is empty.
            val clipData = clipboard.primaryClip
            if (clipData != null && clipData.itemCount > 0) {
                // 获取第一项的文本内容
                result.success(
                    SingleStringFlutterBridgeModel(
                        clipData.getItemAt(0).text?.toString()
                    )
                )
            } else {
                // An empty clipboard replies with a model holding null.
                result.success(SingleFlutterBridgeModel(null))
            }
        }
        if (handledSuccess == null) {
            // Without an activity the clipboard is not read and Flutter gets a model holding a
            // null string.
            result.success(SingleStringFlutterBridgeModel(null))
        }
    }

    @FlutterFunction("getSystemProxy")
    fun getSystemProxy(result: MethodChannel.Result) {
        // Reads the JVM proxy system properties; a port that is missing or not numeric becomes
        // null.
        val proxyHost = System.getProperty("http.proxyHost")
        val proxyPort = System.getProperty("http.proxyPort")?.toIntOrNull()

        if (proxyPort != null && !proxyHost.isNullOrBlank()) {
            result.success(
                SingleStringFlutterBridgeModel("$proxyHost:$proxyPort")
            )
        } else {
            result.success(
                SingleStringFlutterBridgeModel("")
            )
        }
    }

    @FlutterFunction("goBack")
    fun goBack(
        result: MethodChannel.Result,
        routeConst: SingleStringFlutterBridgeModel
    ) {
        // The route is parsed before the activity closes, so its side effects are started first.
        if (!routeConst.result.isNullOrBlank()) {
            val parse = Uri.parse(routeConst.result)
            // A bare name such as "goToLearnPage" parses as a relative URI whose path is the whole
            // name, which is why plain names and "/pc/..." paths share one when.
            when (parse.path) {
                "/pc/study_plan_loading" -> {
                    // Only an explicit closeWebView=true query posts CloseWebViewEvent; other
                    // values do nothing.
                    if (parse.getQueryParameter("closeWebView") == "true") {
                        EventBus.getDefault().post(CloseWebViewEvent())
                    }
                }
                "goToLearnPage" -> LCRouter.routeDeepLink(LingochampLink.HomeLearn.uri)
                "goToClubPage", "goToChatHall" -> LCRouter.routeDeepLink(
                    LingochampLink.ChatHall.uri
                )
            }
        }

        // The activity is finished for every route, known or not, and the reply is always true.
        mActivityRef?.get()?.finish()
        result.success(SingleFlutterBridgeModel(true))
    }

    @FlutterFunction("goFeedback")
    fun goFeedback(
        result: MethodChannel.Result,
        params: FeedbackInfoModel
    ) {
        // No reply is sent here; the stored Result is answered with null on the activity's next
        // resume.
        beResult = result
        // Unmatched names, null included, map to MoreSource.UNKNOWN.
        val appType = when (params.result) {
            "PC" -> MoreSource.PC_PROCESS
            "pcTrialReport" -> MoreSource.PC_TRIAL_REPORT
            "pcTrial" -> MoreSource.PC_TRIAL_PROCESS
            "pcMistake" -> MoreSource.PC_MISTAKE_PROCESS
            "businessEnglish" -> MoreSource.BE_PROCESS
            "beMistake" -> MoreSource.BE_MISTAKE_PROCESS
            "pcReport" -> MoreSource.PC_LESSON_REPORT
            "businessEnglishReport" -> MoreSource.BE_LESSON_REPORT
            "milestoneTest" -> MoreSource.MT_PROCESS
            "masterClass" -> MoreSource.MASTER_CLASS
            "everydaySentence" -> MoreSource.EVERYDAY_SENTENCE
            else -> MoreSource.UNKNOWN
        }
        val paramsMap = HashMap<String, String>()
        // Caller params are copied first, so for the sources handled below the fixed category and
        // page_name replace any caller values.
        paramsMap.putAll(params.params ?: mutableMapOf())
        // PC_PROCESS and UNKNOWN fall to the empty else, so they keep only the caller's params.
        when (appType) {
            MoreSource.BE_PROCESS -> {
                paramsMap["category"] = "premium_learn_be"
                paramsMap["page_name"] = "activity"
            }
            MoreSource.MT_PROCESS -> {
                paramsMap["category"] = "premium_lt_be"
                paramsMap["page_name"] = "activity"
            }
            MoreSource.BE_LESSON_REPORT -> {
                paramsMap["category"] = "premium_learn_be"
                paramsMap["page_name"] = "lesson_report"
            }
            MoreSource.PC_LESSON_REPORT -> {
                paramsMap["category"] = "premium_learn"
                paramsMap["page_name"] = "activity_pc"
            }
            MoreSource.PC_MISTAKE_PROCESS -> {
                paramsMap["category"] = "wrong_question_set"
                paramsMap["page_name"] = "wrong_question_set_secondary_pc"
            }
            MoreSource.BE_MISTAKE_PROCESS -> {
                paramsMap["category"] = "wrong_question_set"
                paramsMap["page_name"] = "wrong_question_set_secondary_be"
            }
            MoreSource.MASTER_CLASS -> {
                paramsMap["category"] = "premium"
                paramsMap["page_name"] = "master_class_content"
            }
            MoreSource.EVERYDAY_SENTENCE -> {
                paramsMap["category"] = "everyday_english"
                paramsMap["page_name"] = "everyray_english_content_page"
            }
            MoreSource.PC_TRIAL_PROCESS, MoreSource.PC_TRIAL_REPORT -> {
                paramsMap["category"] = "premium_learn"
                paramsMap["page_name"] = "activity_pc_trial"
            }
            else -> {
            }
        }
        // The report screen is started with the application context, with the source and the
        // merged params.
        val context = AppContext.getContext()
        MoreReportActivity.start(context, appType, paramsMap)
    }

    @FlutterFunction("goLingoChampLink")
    fun goLingoChampLink(
        result: MethodChannel.Result,
        link: SingleStringFlutterBridgeModel
    ) {
        // A null link is routed as the text "null".
        LCRouter.routeDeepLink(link.result.toString())
        result.success(null)
    }

    @FlutterFunction(JUMP_TO_APP_UPGRADE)
    fun goToAppStore(result: MethodChannel.Result) {
        try {
            // 获取应用包名
            val context: Context = AppContext.getContext()
            val packageName: String = context.getPackageName()

            // The market URI names this app's package; the brand branches below only choose which
            // store app may handle it, with one store package reused for brands not checked.
            val uri = Uri.parse("market://details?id=$packageName")
            val marketIntent = Intent(Intent.ACTION_VIEW)

            if (DeviceBrandChecker.isHuawei()) {
                marketIntent.setData(uri)
                marketIntent.setPackage("com.huawei.appmarket")
            } else {
                if (DeviceBrandChecker.isXiaomi()) {
                    marketIntent.setData(uri)
                    marketIntent.setPackage("com.xiaomi.market")
                } else {
                    if (DeviceBrandChecker.isOppo()) {
                        marketIntent.setData(uri)
                        marketIntent.setPackage("com.oppo.market")
                    } else if (DeviceBrandChecker.isVivo()) {
                        marketIntent.setData(uri)
                        marketIntent.setPackage("com.vivo.appstore")
                    } else {
                        marketIntent.setData(uri)
                        marketIntent.setPackage("com.huawei.appmarket")
                    }
                }
            }

            // NEW_TASK is needed because the intent is started from the application context rather
            // than an activity.
            marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

            // 检查应用商店是否可用
            if (marketIntent.resolveActivity(context.getPackageManager()) == null) {
                // 应用商店不可用，打开浏览器访问应用商店网页版
                marketIntent.setPackage(null)
                if (DeviceBrandChecker.isHuawei()) {
                    marketIntent.setData(Uri.parse("https://appgallery.huawei.com/app/$packageName"))
                } else {
                    if (DeviceBrandChecker.isXiaomi()) {
                        marketIntent.setData(Uri.parse("https://app.mi.com/details?id=$packageName"))
                    } else {
                        if (DeviceBrandChecker.isOppo()) {
                            marketIntent.setData(Uri.parse("https://store.oppo.com/app/$packageName"))
                        } else if (DeviceBrandChecker.isVivo()) {
                            marketIntent.setData(Uri.parse("https://store.vivo.com/app/$packageName"))
                        } else {
                            marketIntent.setData(Uri.parse("https://appgallery.huawei.com/app/$packageName"))
                        }
                    }
                }
            }

            // startActivity throws if nothing handles the intent; the catch turns that into an
            // error reply.
            context.startActivity(marketIntent)

            FlutterLogger.logInfo("ShareManagerV2", "goToAppStore")
            result.success(null)
        } catch (e: Exception) {
            // Failures are logged at debug level and answered with an error; no exception reaches
            // the channel.
            FlutterLogger.logDebug("ShareManagerV2", "Failed to goToAppStore: ${e.message}", e)
            result.error(
                "REPORT_FAILED",
                "Failed to report to Bugly: ${e.message}",
                null
            )
        }
    }

    companion object {
        /**
         * Levels that log() matches against FlutterLogModel.level, in rising order of severity.
         */
        const val LEVEL_VERBOSE = 0
        const val LEVEL_DEBUG = 1
        const val LEVEL_INFO = 2
        const val LEVEL_WARNING = 3
        const val LEVEL_ERROR = 4

        /**
         * Channel names of the SDK and brand checks.
         */
        const val XIAOMI_OR_HUAWEI_UNDER_SDK_INT_23 = "xiaomiOrHuaWeiUnderSDK23"
        const val UNDER_SDK_VERSION = "underSDKVersion"

        const val BUGLY_REPORT_TAG = "BuglyReport"
        const val METHOD_REPORT_CRASH = "reportCrash"

        const val METHOD_APPSFLYER_EVENT = "appsFlyerEvent"
        const val METHOD_DO_SENSORS_EVENT = "doSensorsEvent"
        const val METHOD_GET_LOCAL_TIMEZONE = "getLocalTimezone"
        const val METHOD_GET_DEVICE_INFO = "getDeviceInfo"
        const val METHOD_CLICK_TAB = "clickTab"
        const val METHOD_GET_ENVIRONMENT_INFO = "getEnvironmentInfo"
        const val METHOD_GET_FEATURES = "getFeatures"
        const val METHOD_GET_VOLUME = "getVolume"
        const val METHOD_GET_SCHOLARSHIP_LINK = "scholarshipLink"
        const val METHOD_GET_LIBRA_HOST_URL = "getLibraHostUrl"
        const val METHOD_GET_NET_STATE = "getNetState"
        const val METHOD_GET_REFRESH_RATE = "getRefreshRate"
        const val METHOD_IS_NATIVE_PRESALE = "isNativePresale"
        const val METHOD_NATIVE_DIALOG_ENABLE = "setNativeDialogEnable"
        const val METHOD_OPEN_PAGE = "openPage"
        const val METHOD_PUT_USER_GRAY = "putUserGray"
        const val METHOD_DEVICE_ID = "deviceId"
        const val METHOD_HAS_RECORD_ACTION = "hasRecordAction"
        const val METHOD_SHARE_VIDEO_COURSE = "shareVideoCourse"
        const val METHOD_PERSISTENCE_SET = "persistenceSet"
        const val METHOD_PERSISTENCE_GET = "persistenceGet"
        const val METHOD_PERSISTENCE_CLEAR = "persistenceClear"
        const val METHOD_PERSISTENCE_CONTAINS = "persistenceContains"
        const val METHOD_UPDATE_GUEST_INFO = "updateGuestInfo"
        const val METHOD_UPLOAD_DEBUG_NETWORK = "uploadDebugNetwork"
        const val METHOD_GET_WEBVIEW_USERAGENT = "getWebViewUserAgent"
        const val METHOD_GO_SETTINGS = "goSettings"
        const val METHOD_REQUEST_PERMISSION = "requestPermission"
        const val METHOD_CHECK_PERMISSION = "checkPermission"
        const val METHOD_MC_RECOMMEND = "mcRecommend"
        const val JUMP_TO_APP_UPGRADE = "jumpToAppUpgrade"
        const val IS_HUAWEI = "isHuaWei"

        /**
         * Has a leading slash because it is appended straight onto the cache directory's path
         * text.
         */
        const val PERSISTENCE_PATH = "/persistence"
        const val BRIDGE_NAME = "com.lingochamp/common"
        /**
         * Codes Flutter sends to requestPermission and checkPermission; they arrive as doubles and
         * are compared after toInt.
         */
        const val PERMISSION_STORAGE = 1
        const val PERMISSION_CAMERA = 2
        const val PERMISSION_RECORD = 3
        const val REQUEST_TRIAL_SR = 10001

        /**
         * Writes one file per key under the cache persistence folder; errors are only logged, so
         * callers must verify the write themselves, as persistenceSet does.
         */
        fun save(persistenceModel: PersistenceModel) {
            val key = persistenceModel.key
            val content = persistenceModel.content
            try {
                val dir = File("${AppContext.getContext().cacheDir}$PERSISTENCE_PATH")
                // mkdirs also creates missing parents and is skipped when the folder already
                // exists.
                if (!dir.exists()) {
                    dir.mkdirs()
                }
                val file = File(dir, key)
                // toByteArray encodes as UTF-8 by default, so the file holds the UTF-8 bytes of
                // the content string.
                FileUtils.writeBytesToFile(content.toByteArray(), file)
            } catch (t: Exception) {
                LcLogger.error("persistenceSave", t, "persistenceSave error: ")
            }
        }
    }
}

/*
 * Serves the settings screen in Flutter over a method channel. Each `@FlutterFunction` method
 * handles one channel method name and answers through the `MethodChannel.Result` it is given.
 * Integer codes from Flutter arrive as a `Double` and select which setting to read or write, or
 * which screen to open. The activity is held weakly and cast to `BaseActivity` at each use, so Rx
 * work can be tied to its lifecycle with `addDisposable`. Measuring and clearing the cache both
 * read `cachePaths`, run on the io scheduler, deliver on main and format their reply with
 * `cache()`.
 */
package com.liulishuo.flutter_center.channel.impl

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import config.AppConfig
import app.appcontext.AppContext
import app.config3.RxSchedulers
import strings.ResIds
import app.storage2.StoragePaths
import app.util2.NotificationHelper
import account.LcAccount
import com.liulishuo.brick.util.FileUtils
import com.liulishuo.center.model.EntranceType
import com.liulishuo.center.utils.FeatureSummaryHolder
import com.liulishuo.center.utils.PremiumInterestHelper
import com.liulishuo.center.utils.PresaleEntrance
import com.liulishuo.center.utils.SettingsSync
import com.liulishuo.flutter_center.channel.FlutterBridgetError
import com.liulishuo.flutter_center.channel.FlutterFunction
import com.liulishuo.flutter_center.channel.FlutterMethodBridge
import com.liulishuo.flutter_center.channel.result.SingleFlutterBridgeModel
import com.liulishuo.flutter_center.channel.result.SingleStringFlutterBridgeModel
import com.liulishuo.flutter_center.model.SettingSetDataModel
import com.liulishuo.model.common.SettingsModel
import com.liulishuo.sdk.config.LCAppConfig
import com.liulishuo.sdk.utils.FileUtils as FileSizeUtils
import com.liulishuo.ui.fragment.BaseActivity
import com.liulishuo.ui.subscriber.ProgressDialogTransformer
import com.liulishuo.ui.subscriber.ToastErrorObserver
import com.liulishuo.ui.utils.WebViewUtils
import com.liulishuo.ui.utils.addDisposableToActivity
import com.liulishuo.ui.utils.tryShow
import io.flutter.plugin.common.MethodChannel
import io.reactivex.Single
import navigation.AppNavigator
import java.io.File
import java.lang.ref.WeakReference

class SettingFlutterBridge(
    activity: Activity,
    methodChannel: MethodChannel
) : FlutterMethodBridge(methodChannel) {

    /**
     * Held weakly so the bridge does not keep the activity from being collected; each handler
     * reads it again rather than caching it.
     */
    private var activityRef = WeakReference(activity)

    /**
     * The `QUERY_`, `SET_` and `LAUNCH_` groups are separate code spaces for different channel
     * methods, so the same number means different things depending on which method receives it.
     */
    companion object {
        const val BRIDGE_NAME = "com.lingochamp/settings"
        const val METHOD_QUERY_DATA = "queryData"
        const val METHOD_QUERY_LINK = "queryLink"
        const val METHOD_SET_DATA = "setData"
        const val METHOD_CLEAR_CACHE = "clearCache"
        const val METHOD_LAUNCH_PAGE = "launchPage"

        const val QUERY_CACHE = 0
        const val QUERY_AUTO_PLAY = 1
        const val QUERY_NOTIFICATION = 2
        const val QUERY_REMIND_TIME = 3
        const val QUERY_VERSION = 4
        const val QUERY_DAILY_REMIND = 5
        const val QUERY_DOWNLOAD_TIP = 6
        const val SET_DAILY_REMIND = 0
        const val SET_REMIND_TIME = 1
        const val SET_DOWNLOAD_TIP = 2
        const val LAUNCH_LEVEL_SETTING = 0
        const val LAUNCH_STUDY_PLAN = 1
        const val LAUNCH_RATE_US = 2
        const val LAUNCH_AUTO_PLAY = 3
        const val OPEN_NOTIFICATION = 4
        const val GO_PREMIUM = 5
        const val LAUNCH_ABOUT = 7
        const val LAUNCH_PRIVACY = 8
        const val LAUNCH_TERM = 9

        // These are binary units, and `cache()` uses them as its thresholds: 1024 bytes is one K,
        // 1048576 bytes is one M.
        private const val KILOBYTE = 1024f
        private const val MEGABYTE = 1024f * 1024f
        private const val GIGABYTE = 1024f * 1024f * 1024f
    }

    /**
     * The same list is both measured by `QUERY_CACHE` and deleted by `clearCache`, so adding a
     * directory here changes both the reported size and what gets removed.
     */
    private var cachePaths = arrayOf(StoragePaths.cacheDirPath)

    /**
     * Asks the user to confirm before deleting. Confirming deletes every cache path off the main
     * thread under a progress dialog and replies "0M". Cancelling replies "cancel". Flutter is
     * answered only from one of these two buttons.
     */
    @FlutterFunction(name = METHOD_CLEAR_CACHE)
    fun clearCache(result: MethodChannel.Result) {
        val activity = activityRef.get() as BaseActivity
        val builder = AlertDialog.Builder(activity)
        builder.setMessage(ResIds.clearCacheMessage)
        builder.setPositiveButton(ResIds.clearCacheConfirm) { dialog, _ ->
            val hostActivity = activityRef.get() as BaseActivity
            // Deletion runs inside `Single.create` so that it happens on the io scheduler. It
            // emits true once the loop finishes, and an exception thrown by `delete` reaches the
            // observer's error path instead.
            val clearSingle = Single.create<Boolean> { emitter ->
                cachePaths.forEach { path ->
                    FileUtils.delete(path)
                }
                emitter.onSuccess(true)
            }.subscribeOn(RxSchedulers.io()).observeOn(RxSchedulers.main())

            val baseActivity = activityRef.get() as BaseActivity
            // The subscription is registered with the activity, and `ProgressDialogTransformer`
            // shows progress for as long as the deletion runs.
            hostActivity.addDisposable(clearSingle.compose(ProgressDialogTransformer(baseActivity))
                .subscribeWith(object : ToastErrorObserver<Boolean>() {
                    override fun onSuccess(t: Boolean) {
                        dialog.dismiss()
                        // The reply is `cache(0)`, which is "0M", rather than a fresh measurement
                        // of the folders.
                        result.success(SingleStringFlutterBridgeModel(cache(0)))
                    }
                }))

        }
        builder.setNegativeButton(ResIds.clearCacheCancel) { dialog, _ ->
            dialog.dismiss()
            // The literal "cancel" lets Flutter tell a declined clear apart from a size string.
            result.success(SingleStringFlutterBridgeModel("cancel"))
        }

        builder.show()
    }

    /**
     * The code arrives as a `Double` and `toInt()` truncates it, so 3.0 selects
     * `QUERY_REMIND_TIME`. A null or unlisted code matches no branch and no reply is sent.
     */
    @FlutterFunction(name = METHOD_QUERY_DATA)
    fun queryData(result: MethodChannel.Result, type: SingleFlutterBridgeModel<Double>) {
        when (type.result?.toInt()) {
            QUERY_CACHE -> {
                (activityRef.get() as BaseActivity).addDisposable(
                    Single.create<Long> { emitter ->
                        var size = 0L
                        // Folder sizes are summed in bytes across all paths. For example, 1048576
                        // plus 524288 gives 1572864, which `cache()` turns into "1.50M".
                        cachePaths.forEach { path ->
                            size += FileSizeUtils.getFolderSize(File(path))
                        }
                        emitter.onSuccess(size)
                    }.subscribeOn(RxSchedulers.io()).observeOn(RxSchedulers.main())
                        .subscribeWith(CacheSizeSubscriber(result, this))
                )
            }

            QUERY_AUTO_PLAY -> {
                val model = LcAccount.instance.getInt("setting.int.user_autoplay", 0)
                // Only the stored values 1 and 2 pass through unchanged; the default 0 and any
                // other value are reported as "0".
                val autoPlay = when (model) {
                    1 -> "1"
                    2 -> "2"
                    else -> "0"
                }
                result.success(SingleStringFlutterBridgeModel(autoPlay))
            }

            QUERY_NOTIFICATION -> {
                // The boolean is sent as the string "true" or "false", as are the other flag
                // queries below.
                val notify = NotificationHelper.areNotificationsEnabled()
                result.success(SingleStringFlutterBridgeModel(notify.toString()))
            }

            QUERY_REMIND_TIME -> {
                result.success(SingleStringFlutterBridgeModel(SettingsSync.studyDailyRemindAt.toString()))
            }

            QUERY_VERSION -> {
                result.success(SingleStringFlutterBridgeModel(AppConfig.instance.platformToken))
            }

            QUERY_DAILY_REMIND -> {
                val dailyRemind = SettingsSync.studyDailyRemind.toString()
                result.success(SingleStringFlutterBridgeModel(dailyRemind))
            }

            QUERY_DOWNLOAD_TIP -> {
                // Defaults to true when the key has never been written; `SET_DOWNLOAD_TIP` writes
                // the same key.
                val isShowDialog = LcAccount.instance.getBoolean(
                    "setting.bool.manual_download", true
                )
                result.success(SingleStringFlutterBridgeModel(isShowDialog.toString()))
            }
        }
    }

    /**
     * Maps "term", "privacy" and "about" to their configured URLs. Any other value, including
     * null, is answered with the `KNOWN_ERROR` code and name.
     */
    @FlutterFunction(name = METHOD_QUERY_LINK)
    fun queryLink(result: MethodChannel.Result, type: SingleStringFlutterBridgeModel) {
        when (type.result) {
            "term" -> {
                result.success(SingleStringFlutterBridgeModel(LCAppConfig.ApiUrls.termsOfUseUrl))
                return
            }
            "privacy" -> {
                result.success(SingleStringFlutterBridgeModel(LCAppConfig.ApiUrls.policyUrl))
                return
            }
            "about" -> {
                result.success(SingleStringFlutterBridgeModel(LCAppConfig.ApiUrls.wwwUrl))
                return
            }
            else -> {
                result.error(
                    FlutterBridgetError.KNOWN_ERROR.errorCode,
                    FlutterBridgetError.KNOWN_ERROR.name,
                    FlutterBridgetError.KNOWN_ERROR.name
                )
            }
        }
    }

    /**
     * Handles all three `SET_` codes, even though the method is named `setRemindTime`. Each branch
     * persists its value and does not reply through `result`.
     */
    @FlutterFunction(name = METHOD_SET_DATA)
    fun setRemindTime(result: MethodChannel.Result, model: SettingSetDataModel) {
        when (model.type) {
            SET_DAILY_REMIND -> {
                // Only the exact string "true" turns the reminder on; null or any other text turns
                // it off. The new flag is then saved through the mine plugin.
                val isShowed = model.data == "true"
                SettingsSync.studyDailyRemind = isShowed

                val settings = SettingsModel(SettingsSync.studyDailyRemind)
                AppNavigator.getMinePlugin().saveSettings(activityRef.get() as BaseActivity, settings)
            }

            SET_REMIND_TIME -> {
                // A time is saved only while the daily reminder is on and system notifications are
                // allowed; otherwise the reminder is saved as off with a null time. When it is on,
                // `data` must parse as a decimal integer.
                val btnOn =
                    SettingsSync.studyDailyRemind
                            && NotificationHelper.areNotificationsEnabled()
                val notificationTime = if (btnOn) {
                    model.data?.toInt()
                } else {
                    null
                }
                val settings = SettingsModel(btnOn, notificationTime)
                AppNavigator.getMinePlugin().saveSettings(activityRef.get() as BaseActivity, settings)
            }

            SET_DOWNLOAD_TIP -> {

                // Stored as a boolean: "true" gives true and anything else gives false.
                // `QUERY_DOWNLOAD_TIP` reads this key back.
                LcAccount.instance.put(
                    "setting.bool.manual_download", model.data == "true"
                )

            }
        }
    }

    /**
     * Uses the same `Double`-to-`Int` code handling as `queryData`. Code 6 and unlisted codes do
     * nothing, and no branch replies through `result`.
     */
    @FlutterFunction(name = METHOD_LAUNCH_PAGE)
    fun launchPage(result: MethodChannel.Result, type: SingleFlutterBridgeModel<Double>) {
        when (type.result?.toInt()) {
            LAUNCH_LEVEL_SETTING -> {
                AppNavigator.getMinePlugin().openSettings(activityRef.get() as BaseActivity)
            }
            LAUNCH_STUDY_PLAN -> {
                AppNavigator.getStudyPlanPlugin()
                    .showStudyPlanDialog(activityRef.get() as BaseActivity)
            }
            LAUNCH_RATE_US -> {
                AppNavigator.getMinePlugin().openMinePage(activityRef.get())
            }
            LAUNCH_AUTO_PLAY -> {
                AppNavigator.getMinePlugin().showMineFragment(activityRef.get() as BaseActivity)
            }
            OPEN_NOTIFICATION -> {
                val activity = activityRef.get() as BaseActivity
                // Fetches the feature summary, keeps only its notification state, and hands it on
                // the main thread to `NotificationSubscriber`. The disposable is tied to the
                // activity.
                val disposable = FeatureSummaryHolder.getSummary()
                    .map { it.notificationState }
                    .observeOn(RxSchedulers.main())
                    .subscribeWith(NotificationSubscriber())
                disposable.addDisposableToActivity(activity)

            }
            LAUNCH_ABOUT -> {
                WebViewUtils.openInBrowser(
                    activityRef.get() as BaseActivity, LCAppConfig.ApiUrls.wwwUrl
                )
            }
            LAUNCH_PRIVACY -> {
                WebViewUtils.openInBrowser(
                    activityRef.get() as BaseActivity, LCAppConfig.ApiUrls.policyUrl
                )
            }
            LAUNCH_TERM -> {
                WebViewUtils.openInBrowser(
                    activityRef.get() as BaseActivity, LCAppConfig.ApiUrls.termsOfUseUrl
                )
            }
            GO_PREMIUM -> {
                // Users without PC interest see the presale entrance tagged with the `SETTING`
                // source. Everyone else gets a notice dialog whose only button has a null
                // listener, so pressing it simply closes the dialog.
                if (!PremiumInterestHelper.hasPCInterest()) {
                    PresaleEntrance(activityRef.get() as BaseActivity, EntranceType.SETTING).show()
                } else {
                    val dialog = AlertDialog.Builder(activityRef.get() as BaseActivity)
                        .setTitle(ResIds.permissionTitle)
                        .setMessage(ResIds.permissionMessage)
                        .setPositiveButton(ResIds.permissionConfirm, null)
                        .create()

                    dialog.tryShow(activityRef.get())
                }
            }
        }
    }

    /**
     * Pushes the fetched notification state into the mine plugin's badge, using the application
     * context so the update does not depend on the activity.
     */
    class NotificationSubscriber : ToastErrorObserver<Boolean>(true) {
        override fun onSuccess(t: Boolean) {
            super.onSuccess(t)
            AppNavigator.getMinePlugin().setNotifyBadge(AppContext.context, t)
        }
    }

    /**
     * Carries the pending `result` and the bridge so that the measured byte count can be formatted
     * with `cache()` and sent once it arrives on main.
     */
    class CacheSizeSubscriber(
        private val result: MethodChannel.Result,
        private val bridge: SettingFlutterBridge
    ) : ToastErrorObserver<Long>() {

        override fun onSuccess(t: Long) {
            result.success(SingleStringFlutterBridgeModel(bridge.cache(t)))
        }
    }

    // Formats a byte count as a short size string such as "1.5K" or "2.00M".
    fun cache(cacheSize: Long): String {
        // Zero gives "0M", and any non-zero size under 1024 bytes is shown as "1K". For example,
        // 1536 gives "1.5K" and 3221225472 gives "3.00G". `String.format` uses the default locale,
        // so the decimal separator may be a comma.
        return when (cacheSize) {
            0L -> "0M"
            else -> {
                val size = cacheSize.toFloat()
                when {
                    size < KILOBYTE -> "1K"
                    size < MEGABYTE -> String.format("%.1f", size / KILOBYTE) + "K"
                    size < GIGABYTE -> String.format("%.2f", size / MEGABYTE) + "M"
                    else -> String.format("%.2f", size / GIGABYTE) + "G"
                }
            }
        }
    }
}

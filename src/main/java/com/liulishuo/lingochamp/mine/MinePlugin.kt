/*
 * Implements the IMinePlugin entry points that other modules call. Many methods only open a
 * screen, either through a native activity's Launcher companion or a Flutter route string. Three
 * methods do background work. updateUserInfo posts a profile through MineApi. fetchLastSyncTime
 * wraps a check-in record request in a Single, caches today's study duration in AccountStore and
 * emits it. saveSettings sends settings on the io scheduler and, on success, applies them locally
 * and opens the home activity. The class keeps no state between calls.
 */
package com.liulishuo.lingochamp.mine

import android.app.Activity
import android.content.Context
import com.liulishuo.center.api.UserSettingApi
import com.liulishuo.center.plugin.iml.IMinePlugin
import com.liulishuo.center.utils.SettingsSync
import navigation.AppNavigator
import com.liulishuo.lingochamp.mine.activity.EditAutoPlayActivity
import com.liulishuo.lingochamp.mine.activity.MessageCenterActivity
import com.liulishuo.lingochamp.mine.activity.MyLevelSettingActivity
import com.liulishuo.lingochamp.mine.activity.RateUsActivity
import com.liulishuo.lingochamp.mine.activity.StudyRecordActivity
import com.liulishuo.lingochamp.mine.api.MineApi
import com.liulishuo.lingochamp.mine.notification.DailyRemindReceiver
import com.liulishuo.model.common.BaseResponseModel
import com.liulishuo.model.common.SettingsModel
import com.liulishuo.model.user.UserInfoModel
import com.liulishuo.net.api.ApiExecutionType
import com.liulishuo.ui.fragment.BaseActivity
import com.liulishuo.ui.subscriber.ToastErrorObserver
import io.reactivex.Single
import io.reactivex.SingleEmitter
import app.config3.RxSchedulers
import app.storage2.ConfigKeys
import app.util2.DateFormats
import account.AccountStore
import launchers.AccountLauncher
import network.ApiFactory

class MinePlugin : IMinePlugin {

    override fun openFeedback(context: Context) {
        // Opens the Flutter-backed MessageCenterActivity with a route string instead of a native
        // screen.
        MessageCenterActivity.Launcher.start(context, "/notify/list")
    }

    override fun openMessageCenter(context: Context) {
        AppNavigator.getFlutterCenterPlugin().launchFlutterActivity(context, "/profile/edit")
    }

    override fun openAboutPage(context: Context?) {
        // The context must be non-null, because the !! throws NullPointerException otherwise.
        AppNavigator.getFlutterCenterPlugin().launchFlutterActivity(context!!, "/profile/settings")
    }

    override fun setNotifyBadge(context: Context?, isShow: Boolean) {
        // The flag travels as a query parameter, so isShow = false gives the route
        // "/notify/setting?enable=false". The context must be non-null.
        MessageCenterActivity.Launcher.start(context!!, "/notify/setting?enable=$isShow")
    }

    /**
     * The RxJava2 execution type makes the request return a Single. A failed request reaches
     * subscribers as an error.
     */
    override fun updateUserInfo(profile: UserInfoModel): Single<UserInfoModel> {
        return ApiFactory.getInstance()
                .create(MineApi::class.java, ApiExecutionType.RxJava2)
                .updateProfile(profile)
                .map {
                    keepProfile(profile, it)
                }
    }

    /**
     * Returns its first argument as is and never reads the response.
     */
    private fun keepProfile(info: UserInfoModel, it: BaseResponseModel): UserInfoModel {
        return info
    }

    override fun fetchLastSyncTime(): Single<Long> {
        // Single.create runs the request only on subscription, and on the subscribing thread,
        // because no scheduler is applied here.
        return Single.create {
            fetchTodayStudyDuration(it)
        }
    }

    private fun fetchTodayStudyDuration(emitter: SingleEmitter<Long>) {
        try {
            // CommonType hands back the model itself rather than a Single, so the data is read
            // directly from the call's result.
            val checkInRecordListModel = ApiFactory
                    .getInstance()
                    .create(MineApi::class.java, ApiExecutionType.CommonType)
                    .getCheckInRecords(1, 1)
            // Only a record dated today counts. If the only record is dated yesterday, or there
            // are none, the duration is 0.
            val studyDuration = checkInRecordListModel
                    .data
                    .firstOrNull {
                        it.date == DateFormats.getCurrentDate()
                    }?.studyDuration ?: 0
            // The value is written to AccountStore before it is emitted, so the cache is set by
            // the time subscribers see the result.
            AccountStore.instance.putAsync(ConfigKeys.SessionKeys.sessionDurationKey(),
                    studyDuration.toLong())
            emitter.onSuccess(studyDuration.toLong())
        } catch (e: Exception) {
            // tryOnError drops the error when the subscriber has already disposed, instead of
            // routing it to the global RxJava error handler.
            emitter.tryOnError(e)
        }
    }


    override fun openVipCenter(context: Context) {
        // Schedules DailyRemindReceiver and opens no screen.
        DailyRemindReceiver.schedule(context)
    }

    /**
     * Does nothing.
     */
    override fun openHelpPage(context: Context) {
    }

    override fun openMinePage(context: Context) {
        RateUsActivity.Launcher.start(context)
    }

    override fun openUserProfile(context: Context, type: String) {
        // The type string becomes the "type" extra that StudyRecordActivity uses to choose its
        // fragment.
        StudyRecordActivity.Launcher.start(context, type)
    }

    override fun openSettings(context: Context) {
        MyLevelSettingActivity.Launcher.start(context)
    }

    override fun showMineFragment(baseActivity: BaseActivity) {
        // Takes a BaseActivity because that launcher starts the screen through
        // BaseActivity.launchActivity.
        EditAutoPlayActivity.Launcher.start(baseActivity)
    }

    override fun openAccountPage(activity: Activity) {
        AccountLauncher.launch(activity)
    }

    override fun saveSettings(context: Context, model: SettingsModel) {
        // Only the subscription is moved to io. Without observeOn, SettingsSubscriber's callbacks
        // also run on an io thread.
        UserSettingApi.saveSettings(model)
                .subscribeOn(RxSchedulers.io())
                .subscribe(SettingsSubscriber(model, context))
    }

    /**
     * Holds the settings and context so that a successful save can apply the settings and navigate
     * home. Failures are left to ToastErrorObserver.
     */
    class SettingsSubscriber(private val model: SettingsModel,
                             private val context: Context)
        : ToastErrorObserver<BaseResponseModel>() {

        override fun onSuccess(t: BaseResponseModel) {
            super.onSuccess(t)
            // The settings are applied locally only after the server accepted them, and before the
            // home activity opens.
            SettingsSync.applySettings(model)
            AppNavigator.getHomePlugin().launchHomeActivity(context)
        }
    }
}

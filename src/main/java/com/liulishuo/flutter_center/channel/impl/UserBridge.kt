/*
 * Connects Flutter's user calls to the native user state in UserHelper, settings and caches. Calls
 * from Flutter log in, log out, read the user, or update level, study plan, photo and profile
 * fields. onChannelRead subscribes to UserHelper's change subject and pushes the current user back
 * to Flutter through UPDATE_USER_INFO. The activity and the bridge are both referenced weakly, so
 * neither is kept alive by this wiring.
 */
package com.liulishuo.flutter_center.channel.impl

import android.annotation.SuppressLint
import com.liulishuo.center.api.UserPropertyApi
import com.liulishuo.center.helper.UserHelper
import com.liulishuo.center.model.SpPlanResponseModel
import com.liulishuo.center.utils.SettingsSync
import com.liulishuo.center.utils.UserSpCache
import com.liulishuo.flutter_center.base.BaseFlutterActivity
import com.liulishuo.flutter_center.channel.FlutterFunction
import com.liulishuo.flutter_center.channel.FlutterMethodBridge
import com.liulishuo.flutter_center.channel.result.SingleStringFlutterBridgeModel
import com.liulishuo.model.user.User
import com.liulishuo.ui.fragment.BaseActivity
import app.appcontext.AppContext
import app.config3.RxSchedulers
import app.analytics.UmsManager
import schedulers.MainScheduler
import io.flutter.plugin.common.MethodChannel
import java.lang.ref.WeakReference
import navigation.AppNavigator

class UserBridge(
    activity: BaseActivity?,
    channel: MethodChannel
) : FlutterMethodBridge(channel) {
    /**
     * Used only by updatePhoto. A collected or non-Flutter activity makes that call a no-op.
     */
    var mActivityRef: WeakReference<BaseActivity>? = WeakReference(activity)

    companion object {
        const val BRIDGE_NAME = "com.lingochamp/user_info"

        const val METHOD_GET_USER_INFO = "getUserInfo"
        const val METHOD_LOGOUT = "logout"
        const val METHOD_ON_LOGIN_SUCCESS = "onLoginSuccess"
        const val METHOD_UPDATE_LEVEL = "updateLevel"
        const val METHOD_UPDATE_PHOTO = "updatePhoto"
        const val METHOD_UPDATE_STUDY_PLAN = "updateStudyPlan"
        const val METHOD_UPDATE_USER_INFO = "updateUserInfo"

        // Method name invoked on the Flutter side, not one Flutter calls here.
        const val UPDATE_USER_INFO = "update_user_info"
    }

    @FlutterFunction(name = METHOD_GET_USER_INFO)
    fun getUserInfo(result: MethodChannel.Result) {
        result.success(UserHelper.getUser())
    }

    @FlutterFunction(name = METHOD_LOGOUT)
    fun logout(result: MethodChannel.Result) {
        UserHelper.setCurrentUser(null)
    }

    @SuppressLint("CheckResult")
    override fun onChannelRead() {
        // The subscription holds only a weak reference, so it does not keep the bridge alive. Once
        // the bridge is collected, takeWhile ends the stream at the next emission.
        val bridgeRef = WeakReference(this)
        UserHelper.getChangeSubject()
            .observeOn(MainScheduler.main())
            .takeWhile { bridgeRef.get() != null }
            .subscribe { it ->
                bridgeRef.get()?.updateUserInfoToFlutter(UserHelper.getUser())
            }
    }

    fun updateUserInfoToFlutter(user: User) {
        // Converts with the base class converter before invoking the Flutter method.
        methodChannel.invokeMethod(UPDATE_USER_INFO, converter.convert(user))
    }

    @FlutterFunction(name = METHOD_ON_LOGIN_SUCCESS)
    @SuppressLint("CheckResult")
    fun onLoginSuccess(result: MethodChannel.Result, user: User) {
        // Marks the newbie flag before the user becomes current, keyed by the login.
        if (user.isFullNewRegister == true) {
            UserSpCache.setNewbieForLogin(user.login, true)
        }
        UmsManager.setUserId(user.login)
        UserHelper.setCurrentUser(user)
        // Refreshes the profile asynchronously. Errors are ignored, and the result below is
        // answered without waiting for it.
        UserPropertyApi.IMPL.getProfile()
            .observeOn(RxSchedulers.main())
            .subscribe { userInfo, throwable ->
                if (userInfo != null) {
                    UserHelper.updateUserInfoModel(userInfo)
                }
            }
        result.success(null)
    }

    @FlutterFunction(name = METHOD_UPDATE_LEVEL)
    fun updateLevel(result: MethodChannel.Result, level: SingleStringFlutterBridgeModel) {
        // The string result is stored as the level id.
        SettingsSync.levelId = level.result
        result.success(null)
    }

    @FlutterFunction(name = METHOD_UPDATE_PHOTO)
    fun updatePhoto(result: MethodChannel.Result) {
        val activity = mActivityRef?.get()
        // Only a BaseFlutterActivity can show the image chooser.
        if (activity is BaseFlutterActivity) {
            activity.showImageChooser()
        }
    }

    @FlutterFunction(name = METHOD_UPDATE_STUDY_PLAN)
    fun updateStudyPlan(result: MethodChannel.Result, studyPlan: SpPlanResponseModel) {
        // The reminder settings are copied only when the remind flag is present. Otherwise the
        // stored values stay unchanged.
        if (studyPlan.studyDailyRemind != null) {
            studyPlan.studyDailyRemindAt
            SettingsSync.studyDailyRemind = studyPlan.studyDailyRemind!!
            SettingsSync.studyDailyRemindAt = studyPlan.studyDailyRemindAt
        }
        // Always opens the VIP center and leaves newbie mode, whether or not reminder fields were
        // sent.
        AppNavigator.getMinePlugin().openVipCenter(AppContext.context())
        UserSpCache.setUserInNewbie(false)
        result.success(null)
    }

    @FlutterFunction(name = METHOD_UPDATE_USER_INFO)
    fun updateUserInfo(result: MethodChannel.Result, user: User) {
        val userInfo = user.userInfoModel
        // Copies nick and avatar from the nested profile onto the user when present, keeping the
        // existing values when null.
        userInfo?.nick?.let {
            user.nick = it
        }
        userInfo?.avatar?.let {
            user.avatar = it
        }
        UserHelper.replaceUser(user)
        result.success(null)
    }
}

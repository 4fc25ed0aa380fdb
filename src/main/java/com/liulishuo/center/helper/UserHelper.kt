/*
 * Holds the current user and the guest login result in one process-wide object. On first access,
 * init loads the stored user, or a blank User if that throws. It passes the user to ApiFactory,
 * emits it on userSubject with a Bootstrap change, and registers for EventBus events. Every
 * mutator persists through updateUser and then emits a UserChangeType on changeSubject. Of the
 * mutators, only setCurrentUser and onTokenRefreshed also emit on userSubject.
 */
package com.liulishuo.center.helper

import account.LcAccount
import app.analytics.SensorsTracker
import app.analytics.UmsManager
import android.content.Context
import network.ApiFactory
import com.liulishuo.center.db.DirtyBodyDatabase
import com.liulishuo.center.model.InitGuestResModel
import com.liulishuo.model.user.User
import com.liulishuo.model.user.UserInfoModel
import user.UserHolder
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.subjects.Subject
import io.reactivex.subjects.BehaviorSubject
import app.lifecycle.ActivityTracker
import logging.AppLogger
import navigation.AppNavigator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.config3.RxSchedulers
import app.user.UserHelper2
import app.util2.DateFormats

object UserHelper {

    /**
     * 游客模式登录成功结果
     */
    private var guestRes: InitGuestResModel? = null

    fun getGuestRes(): InitGuestResModel? = guestRes

    fun setGuestRes(res: InitGuestResModel?) {
        guestRes = res
    }

    /**
     * 用户实例
     */
    private var user: User

    @JvmStatic
    fun getUser(): User = user

    /*
    * 已登录或游客模式情况换获取accessToken
    * */
    fun getAccessToken(): String {
            // The guest token wins; the ApiFactory user's token is read only when there is no
            // guest result or its token is null or empty, and the result is an empty string when
            // neither has one.
            var token = guestRes?.accessToken ?: ""
            if (token.isEmpty()) {
                token = ApiFactory.getUser()?.accessToken ?: ""
            }
            return token
        }

    enum class UserChangeType {
        Login,
        Logout,
        Bootstrap,
        UpdateUserInfo,
        TokenChanged
    }

    /**
     * BehaviorSubject replays the latest value, so any later subscriber at once gets at least the
     * user emitted in init.
     */
    private val userSubject: Subject<User> = BehaviorSubject.create()

    fun getUserSubject(): Subject<User> = userSubject

    private val changeSubject: Subject<UserChangeType> = BehaviorSubject.create<UserChangeType>()

    fun getChangeSubject(): Subject<UserChangeType> = changeSubject

    init {
        // isFullNewRegister is filled from isNewRegister only when it is null.
        user = try {
            UserHelper2.user.apply {
                if (isFullNewRegister == null) {
                    isFullNewRegister = isNewRegister
                }
            }
        } catch (e: Exception) {
            AppLogger.warn("UserHelper", "get user failed ${e.message}, use empty user")
            User()
        }

        ApiFactory.updateUser(user)
        userSubject.onNext(user)
        changeSubject.onNext(UserChangeType.Bootstrap)

        // Registration lets onTokenRefreshed receive UserHolder events on the main thread.
        EventBus.getDefault().register(this)
    }

    /**
     * Sets the field and persists the user but emits nothing; every caller does its own
     * notification.
     */
    private fun updateUser(u: User) {
        user = u

        UserHelper2.saveUser(u)
    }

    /**
     * If any clean-up step throws, Single.create turns it into an error, so onSuccess is skipped
     * and the error reaches onLogoutFinished.
     */
    private fun performLogout(emitter: SingleEmitter<Boolean>) {
        UmsManager.reset()
        AppNavigator.getLearnPlugin().logout()
        AppNavigator.getVideoCoursePlugin().logout()
        DirtyBodyDatabase.clearAllDirtyBodies()
        LcAccount.instance.clear()
        AppNavigator.getReportPlugin().closeReport()
        emitter.onSuccess(true)
    }

    /**
     * b and e are ignored: the login page opens whenever a visible activity exists, whether
     * clean-up succeeded or failed.
     */
    private fun onLogoutFinished(b: Boolean?, e: Throwable?) {
        with(ActivityTracker) {
            if (findLastVisibleActivity() != null) {
                AppNavigator.getLoginPlugin().openLoginPage(findLastVisibleActivity() as Context)
            }
        }
    }

    /**
     * 获取loginName
     */
    fun getLoginName(): String {
        return user.login
    }

    fun getUserScopedKey(key: String): String {
        // For example, login "abc" and key "k" give "abc_k".
        return getLoginName() + "_" + key
    }

    fun isTwoCAccount(): Boolean {
        return user.is2CAccount()
    }

    fun isLoggedIn(): Boolean = user.isLogin()

    /**
     * 判断今天是否刚刚注册
     *
     * @return 是否(刚刚注册过且没过0点)
     */
    fun isNewlyRegistered(): Boolean {
        // registerAtSec is in seconds, so 90 becomes 90000 ms before it is compared with the
        // current time in milliseconds.
        return DateFormats.isInSameDay(
            System.currentTimeMillis(),
            user.registerAtSec * 1000.toLong()
        )
    }

    fun setCurrentUser(u: User?) {
        val targetUser = u ?: User()

        AppLogger.debug("UserHelper", "set user $u")

        // A non-null user clears guestRes, so getAccessToken then falls back to this user's token.
        if (u != null) {
            SensorsTracker.login(u.login)
            guestRes = null
        }

        if (u == null) {
            // Clean-up runs asynchronously, so the user is replaced and observers are notified
            // below before it finishes.
            Single.create<Boolean> { performLogout(it) }
                .subscribeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.main())
                .subscribe { b, e ->
                    onLogoutFinished(b, e)
                }
        }

        user = targetUser

        ApiFactory.updateUser(user)
        updateUser(user)

        // notify observers
        userSubject.onNext(user)
        // The type comes from the new user's login state, so a non-null user that is not logged in
        // still emits Logout.
        changeSubject.onNext(if (isLoggedIn()) UserChangeType.Login else UserChangeType.Logout)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTokenRefreshed(event: UserHolder) {
        // User is replaced before subscribers are notified, so reading user inside them gives
        // the new one.
        updateUser(event.userInfo)
        // The new user is passed to userSubject after it is stored, so subscribers reading getUser
        // see it.
        userSubject.onNext(event.userInfo)
        changeSubject.onNext(UserChangeType.TokenChanged)
    }

    fun replaceUser(u: User) {
        // Only changeSubject fires here; userSubject keeps its last emitted user.
        updateUser(u)
        changeSubject.onNext(UserChangeType.UpdateUserInfo)
    }

    fun updateUserInfoModel(userInfo: UserInfoModel) {
        // An existing model is updated in place by copying into it; only when it is null is the
        // given model adopted.
        user.userInfoModel?.let { userInfo.copyTo(it) } ?: run { user.userInfoModel = userInfo }

        // nick and avatar follow the model and keep their current values when the model's are
        // null.
        user.nick = user.userInfoModel?.nick ?: user.nick

        user.avatar = user.userInfoModel?.avatar ?: user.avatar

        updateUser(user)

        changeSubject.onNext(UserChangeType.UpdateUserInfo)
    }
}

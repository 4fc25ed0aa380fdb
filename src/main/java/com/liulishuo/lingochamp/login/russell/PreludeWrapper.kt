/*
 * Extends the auth prelude with app-specific login behaviour in three chained steps. The login
 * intent opens the navigation activity with user agreement and privacy policy pages plus the given
 * EULA config. The login result turns the auth result into a User, saves it as the current user
 * and starts a background profile fetch. One-tap mobile verification is enabled last. The fetched
 * profile is cached only when one arrives.
 */
package com.liulishuo.lingochamp.login.russell

import android.content.Intent
import app.config3.RxSchedulers
import com.liulishuo.center.api.UserPropertyApi
import com.liulishuo.center.helper.UserHelper
import com.liulishuo.center.utils.UserSpCache
import com.liulishuo.lingochamp.login.LoginLog
import com.liulishuo.model.user.User
import com.liulishuo.model.user.UserInfoModel
import com.liulishuo.russell.AuthContextPrelude
import com.liulishuo.russell.ui.loginResult
import com.liulishuo.russell.ui.phone_auth.ali.enableOneTapVerifyMobile
import com.liulishuo.russell.ui.real_name.Login
import com.liulishuo.russell.ui.real_name.NavigationActivity
import com.liulishuo.russell.ui.real_name.eulaPage
import com.liulishuo.russell.ui.real_name.loginIntent
import io.reactivex.Single

fun AuthContextPrelude.wrapPrelude(): AuthContextPrelude =
    this
        .loginIntent { eulaConfig ->
            val userAgreementURL = "https://terms.example/terms/service-agreement"
            val privacyPolicyURL = "https://terms.example/terms/privacy-policy"
            // The intent is built eagerly and wrapped in an already-completed Single.
            Single.just(
                NavigationActivity.Launcher.loginIntent(
                    this,
                    Login(
                        this.eulaPage(userAgreementURL),
                        this.eulaPage(privacyPolicyURL),
                        eulaConfig,
                        true,
                        false,
                        false,
                        false,
                        false,
                    ),
                ),
            )
        }
        .loginResult { authResult ->
            val user = User(
                authResult.accessToken.orEmpty(),
                authResult.expiresAtSec.orEmpty(),
                authResult.refreshToken.orEmpty(),
                authResult.login.orEmpty(),
                authResult.nick,
                authResult.avatar,
                authResult.isNewRegister ?: false,
                null,
                authResult.isNewRegister ?: false,
                authResult.map["registerAtSec"]?.toString()?.toLong() ?: 0L,
                authResult.id.orEmpty(),
            )
            // In the User built above, a missing token, login or id becomes an empty string and a
            // missing isNewRegister becomes false. A registerAtSec entry such as 1700000000 goes
            // through toString then toLong, and an absent one gives 0.
            UserHelper.setCurrentUser(user)
            // Only a full new registration marks this login as a newbie in the cache.
            if (user.isFullNewRegister == true) {
                UserSpCache.setNewbieForLogin(user.login, true)
            }
            // The fetch runs on the io scheduler and is not awaited, so the result below is
            // returned before the profile arrives.
            UserPropertyApi.IMPL
                .getProfile()
                .subscribeOn(RxSchedulers.io())
                .subscribe(::cacheUserInfo)
            LoginLog.logInfo("LCAuthEnv", UserHelper.getUser().toString())
            // The login result is an empty Intent with no extras.
            Single.just(Intent())
        }
        .enableOneTapVerifyMobile()

/**
 * Rx passes either a model or an error here. Only a non-null model updates the stored user info,
 * and an error leaves it unchanged.
 */
private fun cacheUserInfo(model: UserInfoModel?, e: Throwable?) {
    if (model != null) {
        UserHelper.updateUserInfoModel(model)
    }
}

package com.liulishuo.lingochamp.login

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import app.lifecycle.ActivityTracker
import app.model.BindingInfo
import com.liulishuo.center.helper.UserHelper
import com.liulishuo.center.plugin.iml.ILoginPlugin
import com.liulishuo.lingochamp.login.russell.RussellEnv
import com.liulishuo.lingochamp.login.view.LoginActivity
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.rx2.await

/**
 * Sign-in and account binding: the one-tap login screen and the auth SDK operations of RussellEnv.
 */
class LoginPlugin : ILoginPlugin {

    init {
        RussellEnv.initialize()
    }

    override suspend fun loginAndFetchUser(activity: AppCompatActivity): BindingInfo =
        RussellEnv.getUserInfo(activity).await()

    override fun clearLoginSession(context: Context) {
        UserHelper.setCurrentUser(null)
    }

    override fun dismissLogin() {
        (ActivityTracker.findLastVisibleActivity() as? LoginActivity)?.finish()
    }

    /**
     * Opens the WeChat mini program that joins the group of the given code.
     */
    override fun loginByPhone(activity: AppCompatActivity, phone: String) {
        RussellEnv.startWebChatSmallProgram(activity, phone)
    }

    /**
     * Keeps the Flutter channel that hears the bind status.
     */
    override fun onLoginResult(result: Any) {
        BindWechat.setMethodChannel(result as MethodChannel)
    }

    override fun openLoginPage(context: Context) {
        LoginActivity.start(context)
    }

    override fun showLoginDialog(activity: AppCompatActivity) {
        RussellEnv.changeBindMobile(activity)
    }

    override fun showRegisterPage(activity: AppCompatActivity) {
        RussellEnv.unBindWechat(activity)
    }

    override fun startLoginFlow(activity: AppCompatActivity) {
        RussellEnv.bindWechat(activity)
    }
}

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

    // RussellEnv reads the app config, which the start loads after registering the plugins: set up on first use.
    private val env by lazy { RussellEnv.apply { initialize() } }

    override suspend fun loginAndFetchUser(activity: AppCompatActivity): BindingInfo =
        env.getUserInfo(activity).await()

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
        env.startWebChatSmallProgram(activity, phone)
    }

    /**
     * Keeps the Flutter channel that hears the bind status.
     */
    override fun onLoginResult(result: Any) {
        BindWechat.setMethodChannel(result as MethodChannel)
    }

    override fun openLoginPage(context: Context) {
        LoginActivity.start(context.also { env })
    }

    override fun showLoginDialog(activity: AppCompatActivity) {
        env.changeBindMobile(activity)
    }

    override fun showRegisterPage(activity: AppCompatActivity) {
        env.unBindWechat(activity)
    }

    override fun startLoginFlow(activity: AppCompatActivity) {
        env.bindWechat(activity)
    }
}

/*
 * Connects the login module to the Russell SDK and exposes WeChat binding, mini program launch,
 * mobile rebinding and binding info lookup. initialize sets the SDK's login environment and
 * tracker and wraps the SDK's existing error handler. Changing the mobile runs as a chain: the SDK
 * supplies an Intent, startRealNameVerification launches it for a result, and handleActivityResult
 * turns that result into onResolved or onFailed, each of which posts a bind status on the main
 * thread. Rx subscriptions are attached to the activity only when it is a BaseActivity.
 */
package com.liulishuo.lingochamp.login.russell

import app.analytics.LcEventTracker
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import network.ApiFactory
import com.liulishuo.lingochamp.login.BindWechat
import com.liulishuo.lingochamp.login.LoginLog
import com.liulishuo.lingochamp.login.LoginStringIds
import com.liulishuo.lingochamp.login.utils.ActivityResultInfo
import com.liulishuo.lingochamp.login.utils.OnActivityResultHelper
import com.liulishuo.russell.AuthenticationResult
import com.liulishuo.russell.ClientConfig
import com.liulishuo.russell.ProcessorException
import com.liulishuo.russell.RussellUser
import com.liulishuo.russell.api.rxjava2.RxJava2Api
import com.liulishuo.russell.findRootCause
import com.liulishuo.russell.network.RussellException
import com.liulishuo.russell.ui.Tracker2
import com.liulishuo.russell.ui.real_name.Login
import com.liulishuo.russell.ui.real_name.NavigationActivity
import com.liulishuo.russell.ui.real_name.bindMobileWithRealName
import com.liulishuo.russell.ui.real_name.authenticationResult
import com.liulishuo.russell.ui.env
import com.liulishuo.ui.fragment.BaseActivity
import io.reactivex.Single
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.model.BindingInfo
import schedulers.IoScheduler
import schedulers.MainScheduler

/**
 * @brief 使用 Russell SDK 实现的实名认证工具类
 */
object RussellEnv : ClientConfig by LCAuthEnv, RxJava2Api {
    /**
     * Forwards SDK tracking to the app's event tracker; only actions are reported, because
     * trackPage does nothing.
     */
    class EventReporter : Tracker2 {
        override fun trackPage(category: String, name: String, params: Map<String, Any>) {
        }

        override fun trackAction(category: String, name: String, params: Map<String, Any>) {
            val event = mutableMapOf<String, String>().apply {
                // Every parameter value is flattened with toString, so a value of 3 is sent as
                // "3".
                params.forEach { this[it.key] = it.value.toString() }
            }
            LcEventTracker.trackEvent(name, event)
        }
    }

    /**
     * Assigns global SDK state: the login env, the tracker, and a wrapped error handler.
     */
    fun initialize() {
        Login.env = RussellEnv
        Tracker2.tracker = EventReporter().trackingListener(SensorLoginTracker)

        // The previous handler is captured before replacement so that the wrapper delegates to it
        // instead of calling itself.
        val current = NavigationActivity.errorHandler

        // A ProcessorException is unwrapped to its root cause first. A root cause that is a
        // RussellException is not logged, and any other error is logged on the IO scheduler. In
        // both cases the previous handler still runs 200 ms later on the main looper.
        NavigationActivity.errorHandler = { activity, throwable ->
            val exception = (throwable as? ProcessorException)?.findRootCause() ?: throwable
            if (exception !is RussellException) {
                IoScheduler.io().scheduleDirect {
                    LoginLog.logDebug("RealNameHelper", throwable.message, throwable)
                }
            }
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    // Receives the original throwable, not the unwrapped root cause.
                    current(activity, throwable)
                },
                200
            )
        }
    }

    fun bindWechat(context: AppCompatActivity) {
        // With no current user the SDK is still called, using an empty token.
        val token = ApiFactory.getUser()?.accessToken ?: ""

        // The bind runs on the IO scheduler and its outcome is delivered on the main thread, where
        // success and failure are only logged.
        val disposable = with(BindWechat) { context.russellBindWechat(token) }
            .subscribeOn(IoScheduler.io())
            .observeOn(MainScheduler.main())
            .subscribe(
                { result -> onWechatBindSuccess(result) },
                { error -> onWechatBindError(error) }
            )

        // For any other activity the subscription is not disposed with the activity and runs until
        // it completes.
        if (context is BaseActivity) {
            context.addDisposable(disposable)
        }
    }

    private fun onWechatBindSuccess(result: Unit) {
        LoginLog.logInfo("RealNameHelper", "微信绑定成功")
    }

    private fun onWechatBindError(error: Throwable) {
        LoginLog.logDebug("RealNameHelper", "微信绑定失败", error)
    }

    fun unBindWechat(context: AppCompatActivity) {
        // Runs in the activity's lifecycleScope, so it is cancelled when the activity is
        // destroyed; its result is not used.
        context.lifecycleScope.launch {
            with(BindWechat) { context.russellUnbindWechat() }
        }
    }

    /**
     * 启动微信小程序
     * @param context Activity上下文
     * @param groupCode 打开小程序时传入的 groupCode
     */
    fun startWebChatSmallProgram(context: AppCompatActivity, groupCode: String) {
        context.lifecycleScope.launch {
            // The launch call runs on the IO dispatcher, and its Boolean comes back to the
            // launching coroutine for logging; false means the mini program did not open.
            val result = withContext(Dispatchers.IO) {
                with(BindWechat) { context.launchWechatMiniProgram(groupCode) }
            }
            if(!result) {
                LoginLog.logDebug("RealNameHelper", "打开小程序失败，请检查微信版本")
            } else {
                LoginLog.logDebug("RealNameHelper", "打开小程序成功，恭喜")
            }
        }
    }

    fun changeBindMobile(context: AppCompatActivity) {
        val token = ApiFactory.getUser()?.accessToken ?: ""
        LoginLog.logInfo("RealNameHelper", "开始更换手机号")

        // bindMobileWithRealName() returns a function, which is invoked here with the activity,
        // the token, an error callback and a callback that receives the verification Intent.
        RussellEnv.bindMobileWithRealName()(
            context,
            token,
            { error ->
                LoginLog.logDebug("RealNameHelper", "更换手机号发生错误: ${error.message}", error)
                Handler(Looper.getMainLooper()).post {
                    // An error before any Intent is obtained posts false.
                    BindWechat.postBindStatus(false)
                }
            },
            { intent ->
                LoginLog.logInfo("RealNameHelper", "获取到实名认证Intent: $intent")
                // Launches the returned Intent for a result and maps that result onto the two
                // callbacks below.
                RussellEnv.startRealNameVerification(
                    intent = intent,
                    activity = context,
                    onResolved = { success ->
                        LoginLog.logInfo("RealNameHelper", "onSuccess,更换手机号成功, success: $success")
                        Handler(Looper.getMainLooper()).post {
                            // A successful verification posts true.
                            BindWechat.postBindStatus(true)
                        }
                    },
                    onFailed = { error ->
                        LoginLog.logDebug("RealNameHelper", "onError,更换手机号失败: ${error.message}", error)
                        Handler(Looper.getMainLooper()).post {
                            // A failed verification also posts true, the same value as success.
                            BindWechat.postBindStatus(true)
                        }
                    }
                )
            }
        )
    }

    /**
     * Loads the SDK user and maps it to BindingInfo for display.
     */
    fun getUserInfo(context: Context): Single<BindingInfo> =
        getRussellUser(context).map { user -> user.toUserInfo(context) }

    private fun RussellUser.toUserInfo(context: Context): BindingInfo {
        // Finds the first map-typed oauth account whose "provider" is "WECHAT". For example,
        // [{provider=WECHAT, nick=Tom}] gives the nick Tom.
        val nick = profile.oauthAccounts?.filterIsInstance<Map<String, String>>()?.find { it["provider"] == "WECHAT" }
        return BindingInfo().apply {
            mobile = profile.maskedMobile
            // If there is no WeChat account or it has no nick, the fallback string resource is
            // used.
            wechatNick = nick?.get("nick")?.toString() ?: context.getString(LoginStringIds.stringId)
        }
    }

    /**
     * Wraps the SDK's RussellUser request, which takes a Unit argument, in a Single through
     * RxJava2Api.toSingle.
     */
    private fun getRussellUser(context: Context): Single<RussellUser> =
        toSingle(RussellUser, Unit, context)

    private fun startRealNameVerification(
        intent: Intent,
        activity: AppCompatActivity,
        onResolved: (AuthenticationResult) -> Unit,
        onFailed: (Throwable) -> Unit
    ) {
        // The code is fixed at 1, and handleActivityResult ignores results carrying any other
        // code.
        val requestCode = 1
        LoginLog.logInfo("RealNameHelper", "开始处理实名认证Intent, requestCode: $requestCode")

        // Only the first result is taken. If the stream completes without one, toSingle fails with
        // NoSuchElementException, which reaches onFailed.
        val disposable = OnActivityResultHelper(activity).startForResult(intent, requestCode)
            .firstElement()
            .toSingle()
            .subscribe(
                { activityResult ->
                    onActivityResultReceived(activityResult, requestCode, onResolved, onFailed)
                },
                { error ->
                    onActivityResultError(error, onFailed)
                }
            )

        // Without a BaseActivity the subscription is left to run until a result arrives.
        if (activity is BaseActivity) {
            activity.addDisposable(disposable)
        }
    }

    private fun onActivityResultReceived(
        activityResult: ActivityResultInfo,
        requestCode: Int,
        onResolved: (AuthenticationResult) -> Unit,
        onFailed: (Throwable) -> Unit
    ) {
        LoginLog.logInfo("RealNameHelper", "收到ActivityResult，准备处理")
        // Passes the result on to handleActivityResult with the same requestCode and callbacks.
        handleActivityResult(activityResult, requestCode, onResolved, onFailed)
    }

    private fun onActivityResultError(error: Throwable, onFailed: (Throwable) -> Unit) {
        LoginLog.logDebug("RealNameHelper", "处理ActivityResult时发生错误", error)
        // Errors from the result stream reach the caller's onFailed unchanged.
        onFailed(error)
    }

    private fun handleActivityResult(
        activityResult: ActivityResultInfo,
        requestCode: Int,
        onResolved: (AuthenticationResult) -> Unit,
        onFailed: (Throwable) -> Unit
    ) {
        LoginLog.logInfo("RealNameHelper", "收到Activity结果: requestCode=${activityResult.requestCode}, resultCode=${activityResult.resultCode}, data=${activityResult.data}")

        // When the request code does not match, neither callback runs, so the caller gets no
        // status.
        if (activityResult.requestCode == requestCode) {
            // Any other result code, including a cancel, is reported as a failure.
            if (activityResult.resultCode == Activity.RESULT_OK) {
                LoginLog.logInfo("RealNameHelper", "实名认证成功，检查authenticationResult")
                val intent = activityResult.data
                if (intent != null) {
                    LoginLog.logInfo("RealNameHelper", "Intent data不为空，检查authenticationResult")
                    // Reads the SDK's verification result from the returned Intent; null means the
                    // Intent carried none.
                    val authenticationResult = intent.authenticationResult()
                    if (authenticationResult != null) {
                        LoginLog.logInfo("RealNameHelper", "找到authenticationResult，准备调用onResolved")
                        onResolved(authenticationResult)
                    } else {
                        LoginLog.logDebug("RealNameHelper", "authenticationResult为null，检查Intent extras: ${intent.extras}")
                        onFailed(RuntimeException("authenticationResult is null"))
                    }
                } else {
                    LoginLog.logDebug("RealNameHelper", "Intent data为null")
                    onFailed(RuntimeException("Intent data is null"))
                }
            } else {
                LoginLog.logDebug("RealNameHelper", "实名认证失败，resultCode: ${activityResult.resultCode}")
                onFailed(RuntimeException("verifyMobile Activity result failed"))
            }
        }
    }
}

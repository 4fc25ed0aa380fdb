/*
 * Binds and unbinds a WeChat account through the russell login API, opens a WeChat mini program,
 * and reports bind results to Flutter. Binding is a two-step RxJava chain: the first step turns
 * wechatBindFlow, given the WeChat API and authorize parameters, into a function, and the second
 * step runs that function with the bind request to get the OAuth response. The shared mWXApi is
 * assigned by initWxApi, which must run before either WeChat path uses it. setMethodChannel must
 * be called before any status is posted.
 */
package com.liulishuo.lingochamp.login

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.liulishuo.lingochamp.login.russell.LCAuthEnv
import com.liulishuo.russell.AuthContext
import com.liulishuo.russell.BindOAuthCode
import com.liulishuo.russell.ClientConfig
import com.liulishuo.russell.Envelope
import com.liulishuo.russell.UnBindAccount
import com.liulishuo.russell.api.predef.PredefLoginApi
import com.liulishuo.russell.api.rxjava2.RxJava2Api
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.network.RussellException
import com.liulishuo.russell.wechat.BindWechatCode
import com.liulishuo.russell.wechat.WechatAuthorize
import com.liulishuo.russell.wechat.wechatBindFlow
import com.liulishuo.sdk.config.LCAppConfig
import com.sensorsdata.analytics.android.sdk.util.ToastUtil
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import io.flutter.plugin.common.MethodChannel
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

object BindWechat : ClientConfig by LCAuthEnv,
    PredefLoginApi,
    RxJava2Api {

    /**
     * Reassigned on every initWxApi call and shared by binding and mini program launch; assigned
     * only when the configured app id is non-empty.
     */
    private lateinit var mWXApi: IWXAPI

    /**
     * Read by notifyBindStatus on the main thread, so setMethodChannel must have run before any
     * bind, unbind or postBindStatus.
     */
    private lateinit var methodChannel: MethodChannel

    /**
     * initWxApi and the request construction run right away on the calling thread, not when the
     * Single is subscribed.
     */
    fun Context.russellBindWechat(token: String): Single<Unit> {
        LoginLog.logInfo("BindWechat", "开始绑定微信")

        initWxApi(this)
        val bindRequest = BindWechatCode(getWechatAppId(), token, false)
        LoginLog.logInfo("BindWechat", "创建绑定请求: $bindRequest")

        // defer puts the first step's toSingle call inside the subscription, so it is built on the
        // io scheduler; observeOn makes flatMap run on the main thread, and doOnError also sees
        // failures from the first step.
        return Single.defer { bindFirstStep(this) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { onSubscribeBind(it) }
            .flatMap { bindSecondStep(bindRequest, this, it) }
            .doOnSuccess { onBindSuccess(it) }
            .doOnError { onBindError(this, it) }
            .map { onBindFlowComplete(it) }
    }

    /**
     * The try turns a synchronous throw from toSingle, such as a requireNotNull failure in
     * buildWechatAuthorize, into Single.error, so the chain's doOnError still runs.
     */
    private fun bindFirstStep(
        context: Context
    ): Single<(Envelope<BindWechatCode>, AuthContext, Context, (Either<Throwable, Envelope<BindOAuthCode.Response>>) -> Unit) -> () -> Unit> {
        LoginLog.logInfo("BindWechat", "开始执行绑定操作")
        return try {
            val result = toSingle(wechatBindFlow, mWXApi to buildWechatAuthorize(), context)
            LoginLog.logInfo("BindWechat", "第一步绑定操作执行成功")
            result
        } catch (e: Exception) {
            LoginLog.logDebug("BindWechat", "第一步绑定操作执行失败", e)
            Single.error(e)
        }
    }

    private fun onSubscribeBind(d: Disposable) {
        LoginLog.logInfo("BindWechat", "订阅绑定操作")
    }

    /**
     * Gives the flow function from step one back to toSingle together with bindRequest and the
     * same context, producing the final OAuth response.
     */
    private fun bindSecondStep(
        bindRequest: BindWechatCode,
        context: Context,
        bindResult: (Envelope<BindWechatCode>, AuthContext, Context, (Either<Throwable, Envelope<BindOAuthCode.Response>>) -> Unit) -> () -> Unit
    ): Single<BindOAuthCode.Response> {
        LoginLog.logInfo("BindWechat", "第一步绑定完成，开始第二步绑定")

        return try {
            val result = toSingle(bindResult, bindRequest, context)
            LoginLog.logInfo("BindWechat", "第二步绑定操作执行成功")
            result
        } catch (e: Exception) {
            LoginLog.logDebug("BindWechat", "第二步绑定操作执行失败", e)
            Single.error(e)
        }
    }

    private fun onBindSuccess(response: BindOAuthCode.Response) {
        LoginLog.logInfo("BindWechat", "绑定成功，响应: $response")
        postBindStatus(true)
    }

    /**
     * Status false is posted before the toast, and the toast is posted to the main looper so it
     * shows even when the error arrives on another thread.
     */
    private fun onBindError(context: Context, e: Throwable) {
        LoginLog.logDebug("BindWechat", "绑定失败: $e", e)
        postBindStatus(false)
        try {
            Handler(Looper.getMainLooper()).post {
                showBindError(e, context)
            }
        } catch (e1: Exception) {
            LoginLog.logDebug("BindWechat", "处理绑定失败时发生错误", e1)
        }
    }

    private fun showBindError(e: Throwable, context: Context) {
        // A message is used only when the cause is a RussellException; for example "账号已绑定: 1001"
        // becomes "账号已绑定", and a null message or another cause type falls back to the default
        // text.
        val errorMsg = (e.cause as? RussellException)?.message?.substringBefore(":")?.trim()
            ?: "绑定失败，请稍后重试"
        ToastUtil.showShort(context, errorMsg)
    }

    /**
     * Returns Unit, so the Single from russellBindWechat emits Unit once both steps succeed.
     */
    private fun onBindFlowComplete(response: BindOAuthCode.Response) {
        LoginLog.logInfo("BindWechat", "检查响应: response:$response")

        LoginLog.logInfo("BindWechat", "绑定流程完成")
    }

    // 解绑微信
    @SuppressLint("CheckResult")
    suspend fun Context.russellUnbindWechat() = withContext(Dispatchers.IO) {
        // The coroutine suspends until one of the subscribe callbacks resumes it, and withContext
        // makes the subscription start on an IO thread.
        suspendCancellableCoroutine<Unit> { cont ->
            LoginLog.logInfo("BindWechat", "开始解绑微信")
            // Sends the provider name "WECHAT" with no extra parameters; both outcomes also report
            // to Flutter through postBindStatus.
            toSingle(
                UnBindAccount.Companion,
                UnBindAccount("WECHAT", emptyMap()),
                this@russellUnbindWechat
            ).subscribe(
                { status ->
                    LoginLog.logInfo("BindWechat", "解绑成功")
                    postBindStatus(true)
                    cont.resume(Unit)
                },
                { e ->
                    LoginLog.logDebug("BindWechat", "解绑失败", e)
                    postBindStatus(false)
                    // 请求失败时，在 UI 线程显示错误信息
                    try {
                        Handler(Looper.getMainLooper()).post {
                            // Uses the same trimming rule as showBindError, with an
                            // unbind-specific fallback message.
                            val errorMessage = (e.cause as? RussellException)?.message?.substringBefore(":")?.trim()
                                ?: "解绑失败，请稍后重试"
                            ToastUtil.showShort(this@russellUnbindWechat, errorMessage)
                        }
                        cont.resume(Unit)
                    } catch (e1: Exception) {
                        LoginLog.logDebug("BindWechat", "处理解绑失败时发生错误", e1)
                    }
                }
            )
        }
    }

    /**
     * requireNotNull throws IllegalArgumentException if scope or state is missing from the loaded
     * config.
     */
    private fun buildWechatAuthorize(): WechatAuthorize =
        load().wechat.run { WechatAuthorize(requireNotNull(scope), requireNotNull(state)) }

    /**
     * Reloads the config on every call; initWxApi calls this up to four times.
     */
    private fun getWechatAppId(): String =
        load().wechat.run { requireNotNull(appId) }

    /**
     * An empty app id only logs, leaving any earlier mWXApi in place.
     */
    private fun initWxApi(context: Context) {
        if (!TextUtils.isEmpty(getWechatAppId())) {
            mWXApi = WXAPIFactory.createWXAPI(context, getWechatAppId(), true)
            mWXApi.registerApp(getWechatAppId())
            LoginLog.logInfo("BindWechat", "初始化微信API完成，appId: ${getWechatAppId()}")
        } else {
            LoginLog.logDebug("BindWechat", "微信AppId为空")
        }
    }

    /**
     * 设置用于通知 Flutter 端绑定状态变化的通道
     */
    fun setMethodChannel(channel: MethodChannel) {
        methodChannel = channel
    }

    /**
     * jump to mini program
     */
    @SuppressLint("CheckResult")
    suspend fun Context.launchWechatMiniProgram(
        groupCode: String
    ): Boolean = withContext(Dispatchers.IO) {
        suspendCancellableCoroutine<Boolean> { cont ->
            try {
                val config = LCAppConfig.AlixConfig
                // For example, a path "pages/join?code=joinCodePlaceholder" with groupCode "A1"
                // becomes "pages/join?code=A1"; a null path stays null.
                val realPath = config.miniProgramPath?.replace("joinCodePlaceholder", groupCode)
                val programType = config.miniProgramType
                val appId = config.miniProgramId
                initWxApi(this@launchWechatMiniProgram)
                // When WeChat is not installed the result is false and no toast is shown.
                if (!mWXApi.isWXAppInstalled) {
                    cont.resume(false)
                } else if (!hasSupportedApi(mWXApi)) {
                    Handler(Looper.getMainLooper()).post {
                        ToastUtil.showShort(this@launchWechatMiniProgram, "微信版本过低，不支持小程序")
                    }
                    cont.resume(false)
                } else {
                    val req = WXLaunchMiniProgram.Req()
                    req.userName = appId
                    req.path = realPath
                    req.miniprogramType = programType
                    val result = mWXApi.sendReq(req)
                    LoginLog.logInfo("BindWechat", "微信小程序跳转返回结果：$result")
                    cont.resume(result)
                }
            } catch (e: Exception) {
                // Any exception, including an unassigned mWXApi, resolves the call to false
                // instead of propagating.
                cont.resume(false)
            }
        }
    }
    private fun hasSupportedApi(api: IWXAPI): Boolean {
        return try {
            // Compares the support level WeChat reports with a fixed minimum; if the query throws,
            // the version counts as unsupported.
            api.wxAppSupportAPI >= 0x25000001
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Flutter receives the method "onBindStatusChanged" with a single "success" boolean argument.
     */
    private fun notifyBindStatus(success: Boolean) {
        methodChannel.invokeMethod(
            "onBindStatusChanged",
            mapOf("success" to success)
        )
    }

    fun postBindStatus(success: Boolean) {
        try {
            // Posting keeps invokeMethod on the main thread whatever thread the caller is on; the
            // try covers only the posting, not the notification itself.
            Handler(Looper.getMainLooper()).post {
                notifyBindStatus(success)
            }
        } catch (e: Exception) {
            LoginLog.logDebug("BindWechat", "通知Flutter失败", e)
        }
    }

}

/*
 * Starts WeChat, Weibo and QQ logins on any AuthContext that also offers load() settings. Each
 * login function binds its processor and the caller's callback into a generic API, wraps that in a
 * controller, drives the controller's steps at once and returns it so the caller can cancel.
 * WeChat runs as one stage because then feeds the token exchange itself, while Weibo and QQ stay
 * two-stage: an Activity-based authorisation, then a Boolean sign-up flag. SDK setup failures
 * reach the callback as Left, while missing app ids, scopes or states throw from requireNotNull
 * when the processor runs.
 */
package com.liulishuo.russell.api.predef

import android.app.Activity
import android.content.Context
import com.liulishuo.russell.AuthContext
import com.liulishuo.russell.MaybeAuthenticationResult
import com.liulishuo.russell.Processor
import com.liulishuo.russell.api.generic.internalGenericApi1
import com.liulishuo.russell.api.generic.internalGenericApi2
import com.liulishuo.russell.internal.DisposableList
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right
import com.liulishuo.russell.internal.disposed
import com.liulishuo.russell.lmap
import com.liulishuo.russell.qq.QQAuthParams
import com.liulishuo.russell.qq.QQAuthorize
import com.liulishuo.russell.qq.TencentInit
import com.liulishuo.russell.qq.qqApi
import com.liulishuo.russell.qq.tencentOf
import com.liulishuo.russell.rmap
import com.liulishuo.russell.wechat.WechatAuthorize
import com.liulishuo.russell.wechat.WechatInit
import com.liulishuo.russell.wechat.WechatNetworkInput
import com.liulishuo.russell.wechat.createApi
import com.liulishuo.russell.wechat.wechatApi
import com.liulishuo.russell.weibo.WeiboNetworkInput
import com.liulishuo.russell.weibo.authorizeFlow
import com.liulishuo.russell.internal.Either

/**
 * 该接口主要用于提供常用登录方式: 微信, 微博, QQ等登录方式的工具封装
 */
interface PredefLoginApi : AuthContext, PredefStorage {

    /**
     * 创建微信登录
     *
     * @receiver 登录使用的上下文
     * @param silent 是否静默登录, 默认为false
     * @param callback 登录处理
     */
    public fun Context.loginWechat(silent: Boolean = false, callback: (Either<Throwable, MaybeAuthenticationResult>) -> Unit): WechatLoginController {
        // The generic API is bound to this AuthContext (the interface, not the receiver Context)
        // and to the callback.
        val controller = WechatLoginController(wechatProcessor.internalGenericApi1(this@PredefLoginApi, callback))
        // silent becomes the processor's Boolean input; wechatProcessor drops it for authorisation
        // but passes it as success.result into WechatNetworkInput's sign-up flag.
        controller.authenticate(silent, this)
        return controller
    }

    /**
     * 创建微博登录
     *
     * @receiver 微博登录必须是[android.app.Activity]
     * @param silent 是否静默登录, 默认为false
     * @param callback 登录处理
     */
    public fun Activity.loginWeibo(silent: Boolean = false, callback: (Either<Throwable, MaybeAuthenticationResult>) -> Unit): WeiboLoginController {
        val controller = WeiboLoginController(weiboProcessor.internalGenericApi2(this@PredefLoginApi, null, callback))
        // step1 with the Activity has to come before authenticate's step2, whose silent value
        // weiboProcessor wraps into WeiboNetworkInput as isSignup.
        controller.beginLogin(this)
        controller.authenticate(silent, this)
        return controller
    }

    /**
     * 创建QQ登录
     *
     * @receiver QQ登录必须是[android.app.Activity]
     * @param qr 二维码登录标记, 默认为false
     * @param silent 是否静默登录, 默认为false
     * @param callback 登录处理
     */
    public fun Activity.loginQQ(qr: Boolean = false, silent: Boolean = false, callback: (Either<Throwable, MaybeAuthenticationResult>) -> Unit): QqLoginController {
        val controller = QqLoginController(qqProcessor.internalGenericApi2(this@PredefLoginApi, null, callback))
        // The Activity and qr go in as ActivityInput for the first stage, which qqProcessor turns
        // into QQAuthorize with the stored scope; the later silent value becomes QQAuthParams'
        // sign-up flag.
        controller.beginLogin(this, qr)
        controller.authenticate(silent, this)
        return controller
    }

    /**
     * WeChat with the app id, scope and state of [load]; the flag is the sign-up flag.
     */
    val wechatProcessor: Processor<Boolean, MaybeAuthenticationResult>
        get() = { success, context, android, callback ->
            val wechat = load().wechat
            val appId = requireNotNull(wechat.appId) { "could not load wechat appId" }
            when (val api = createApi(WechatInit(appId, wechat.checkSignature, android))) {
                is Left -> {
                    // SDK setup failed, so the Left goes straight to the callback and the disposed
                    // handle is returned, since no stage was started.
                    callback(api)
                    disposed
                }
                is Right -> api.value.wechatApi
                    .lmap { _: Boolean -> WechatAuthorize(requireNotNull(wechat.scope), requireNotNull(wechat.state)) }
                    .then(WechatNetworkInput(appId, success.result))(success, context, android, callback)
            }
        }

    /**
     * Weibo from the Activity; the second stage takes the sign-up flag.
     */
    val weiboProcessor: Processor<Activity, Processor<Boolean, MaybeAuthenticationResult>>
        get() = authorizeFlow.rmap { exchange ->
            exchange.lmap { isSignup: Boolean -> WeiboNetworkInput(requireNotNull(load().weibo.appId) { "could not load weibo appId" }, isSignup) }
        }

    /**
     * QQ from where to start it; the second stage takes the sign-up flag.
     */
    val qqProcessor: Processor<QQAuthorize.AuthInput, Processor<Boolean, MaybeAuthenticationResult>>
        get() = { success, context, android, callback ->
            val qq = load().qq
            val appId = requireNotNull(qq.appId) { "could not load qq appId" }
            when (val tencent = tencentOf(TencentInit(appId, android))) {
                is Left -> {
                    // As with WeChat, a failed Tencent instance ends the flow through the callback
                    // without running qqApi.
                    callback(tencent)
                    disposed
                }
                is Right -> tencent.value.qqApi
                    .lmap { input: QQAuthorize.AuthInput -> QQAuthorize(input, requireNotNull(qq.scope)) }
                    .rmap { login -> login.lmap { isSignup: Boolean -> QQAuthParams(appId, isSignup) } }(success, context, android, callback)
            }
        }
}

/**
 * Runs this processor, then the processor that it answers with, on [input].
 */
private fun <A, B, R> Processor<A, Processor<B, R>>.then(input: B): Processor<A, R> = { success, context, android, callback ->
    val disposable = DisposableList()
    disposable.addOrDispose(this(success, context, android) { inner ->
        when (inner) {
            is Left -> callback(inner)
            is Right -> if (!disposable.isDisposed) {
                // Runs the inner processor on the outer success with its result replaced by input,
                // and adds its handle to the same DisposableList that then returns; the isDisposed
                // check above keeps this stage from starting once that list is disposed.
                disposable.addOrDispose(inner.value.result(inner.value.withResult(input), context, android, callback))
            }
        }
    })
    disposable
}

package com.liulishuo.russell.ui.real_name

import android.content.Context
import com.liulishuo.russell.InitiateOAuthCode
import com.liulishuo.russell.InitiateOAuthImplicit
import com.liulishuo.russell.MaybeAuthenticationResult
import com.liulishuo.russell.api.predef.PredefLoginApi
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right
import com.liulishuo.russell.qq.TencentInit
import com.liulishuo.russell.qq.tencentOf
import com.liulishuo.russell.ui.ActivityProcessor
import com.liulishuo.russell.ui.HuaweiResult
import com.liulishuo.russell.wechat.WechatInit
import com.liulishuo.russell.wechat.createApi
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.tauth.Tencent
import io.reactivex.Observable
import io.reactivex.Single

/**
 * The login form of one phone-number fragment, as its click handlers, dialogs and observers name it:
 * the layout initializer holds the fragment, the login options, the number field and the subjects.
 */
typealias LoginInvoke = LoginLayoutInitializer

typealias NextButtonHandler = LoginLayoutInitializer

/**
 * The third-party sign-in streams of a login form (the form's lifecycle observer).
 */
typealias LoginInvokeScope = Login.LoginInvokeStreams

/**
 * Signs in with what a sign-in SDK handed back: a WeChat code, a QQ or Weibo token, or a Huawei
 * account.
 */
fun LoginInvoke.authenticate(authorization: Any): Single<MaybeAuthenticationResult> = with(AuthEnvDelegate()) {
    when (authorization) {
        is InitiateOAuthCode -> authorize(authorization, fragment.requireActivity())
        is InitiateOAuthImplicit -> authorize(authorization, fragment.requireActivity())
        is HuaweiResult -> when (val implicit = predefProvider.fill(authorization)) {
            is Left -> Single.error(implicit.value)
            is Right -> authorize(implicit.value, fragment.requireActivity())
        }
        else -> Single.error(IllegalArgumentException("unknown authorization $authorization"))
    }
}

/**
 * The Huawei account of the user, from the Huawei sign-in step.
 */
fun LoginInvoke.huaweiSignIn(): Single<HuaweiResult> = with(AuthEnvDelegate()) {
    toSingle(ActivityProcessor, fragment.requireActivity(), fragment.requireActivity())
}

/**
 * Keeps a sign-in stream alive after a failed attempt: the next answer of the SDK is taken again.
 */
fun <T> Observable<T>.handleAuthErrors(): Observable<T> = retry()

fun PredefLoginApi.createWechatApi(context: Context): Either<Throwable, IWXAPI> = try {
    val wechat = load().wechat
    createApi(WechatInit(requireNotNull(wechat.appId) { "could not load wechat appId" }, wechat.checkSignature, context))
} catch (e: Throwable) {
    Left(e)
}

fun PredefLoginApi.createQqClient(context: Context): Either<Throwable, Tencent> = try {
    tencentOf(TencentInit(requireNotNull(load().qq.appId) { "could not load qq appId" }, context))
} catch (e: Throwable) {
    Left(e)
}

/*
 * Builds the QQ login flow from composable processors, each taking an input envelope, an
 * AuthContext, an Android Context and a result callback. Tencent.qqApi runs CheckQQSDKStep and
 * then the QQAuthorize step, and stores the returned token and openId on the Tencent instance. It
 * then returns a second processor that turns QQAuthParams into an implicit OAuth request for
 * provider "QQ".
 */
@file:JvmName("QQApiKt")

package com.liulishuo.russell.qq

import android.app.Activity
import android.content.Context
import com.liulishuo.russell.AuthContext
import com.liulishuo.russell.AuthResponseNarrowing
import com.liulishuo.russell.Envelope
import com.liulishuo.russell.InitiateOAuthImplicit
import com.liulishuo.russell.InitiateOAuthImplicitWithoutProvider
import com.liulishuo.russell.MaybeAuthenticationResult
import com.liulishuo.russell.ProcessorException
import com.liulishuo.russell.ProcessorOps
import com.liulishuo.russell.internal.DisposableList
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.MemoizedFunction
import com.liulishuo.russell.internal.Right
import com.liulishuo.russell.internal.disposed
import com.liulishuo.russell.withSuccess
import com.liulishuo.russell.withProvider
import com.liulishuo.russell.invoke
import com.liulishuo.russell.lmap
import com.liulishuo.russell.rmap
import com.liulishuo.russell.zipInput
import com.tencent.tauth.Tencent

/**
 * The callback receives either a throwable or an output envelope, and the processor returns a
 * no-argument function.
 */
private typealias Processor<A, B> =
    (Envelope<A>, AuthContext, Context, (Either<Throwable, Envelope<B>>) -> Unit) -> () -> Unit

private val tencentMemo: MemoizedFunction<TencentInit?, Tencent> = object : MemoizedFunction<TencentInit?, Tencent>() {
    override fun compute(input: TencentInit?): Tencent {
        // A null init fails here with IllegalArgumentException carrying this message, which
        // tencentOf returns as Left.
        val init = requireNotNull(input) { "Tencent is accessed before calling Tencent.createInstance" }
        // The instance is built with the application context, not the supplied context itself.
        return Tencent.createInstance(init.appId, init.context.applicationContext)
    }
}

// Resolves (appId, tencent), runs the QQ authorization and yields a processor that finishes the login from a flag.
private val qqLogin = ProcessorOps.identity(QQInitStep.zipInput()).rmap { (appId, tencent): Pair<String, Tencent> ->
    ProcessorOps.identity(tencent.qqApi).rmap { inner: Processor<QQAuthParams, MaybeAuthenticationResult> ->
        ProcessorOps.identity(inner).lmap { isSignup: Boolean -> QQAuthParams(appId, isSignup) }
    }
}

/**
 * Adds provider "QQ" to the request, runs InitiateOAuthImplicit, then chains the response through
 * AuthResponseNarrowing.
 */
val qqOAuthImplicitLogin: (Envelope<InitiateOAuthImplicitWithoutProvider>, AuthContext, Context, (Either<Throwable, Envelope<MaybeAuthenticationResult>>) -> Unit) -> () -> Unit =
    ProcessorOps.rflatMap(
        ProcessorOps.identity(
            ProcessorOps.identity(InitiateOAuthImplicit).lmap { params: InitiateOAuthImplicitWithoutProvider ->
                params.withProvider("QQ")
            }
        ),
        AuthResponseNarrowing
    )

/**
 * Null when a fragment input has no fragment or that fragment has no activity.
 */
val QQAuthorize.activity: Activity?
    get() = when (input) {
        is QQAuthorize.AuthInput.FragmentInput -> (input as QQAuthorize.AuthInput.FragmentInput).fragment?.activity
        is QQAuthorize.AuthInput.ActivityInput -> (input as QQAuthorize.AuthInput.ActivityInput).activity
    }

val Tencent.qqApi: (Envelope<QQAuthorize>, AuthContext, Context, (Either<Throwable, Envelope<(Envelope<QQAuthParams>, AuthContext, Context, (Either<Throwable, Envelope<MaybeAuthenticationResult>>) -> Unit) -> () -> Unit>>) -> Unit) -> () -> Unit
    get() {
        val tencent = this
        val authorize = ProcessorOps.identity(QQAuthorize)
        val prepare = ProcessorOps.identity(CheckQQSDKStep)
        // The QQAuthorize output of CheckQQSDKStep is paired with tencent again and fed into the
        // QQAuthorize step, which yields QQAuthResp.
        val login = ProcessorOps.identity(
            ProcessorOps.rflatMap(prepare.rmap { authorized: QQAuthorize -> tencent to authorized }, authorize)
        )
        // Callers supply only QQAuthorize, and tencent is attached before the SDK check.
        val loginFromAuthorize = ProcessorOps.identity(login.lmap { input: QQAuthorize -> tencent to input })
        return loginFromAuthorize.rmap { response: QQAuthResp ->
            // Store the login result on the Tencent instance before exchanging it.
            tencent.setAccessToken(response.accessToken, response.expiresIn)
            tencent.setOpenId(response.openId)
            // The token and openId come from this response, while appId and isSignup come from the
            // later QQAuthParams input.
            ProcessorOps.identity(qqOAuthImplicitLogin).lmap { params: QQAuthParams ->
                InitiateOAuthImplicitWithoutProvider(params.appId, response.accessToken, response.openId, params.isSignup)
            }
        }
    }

fun tencentOf(init: TencentInit?): Either<Throwable, Tencent> =
    try {
        // Any Throwable from creation is returned as Left instead of being thrown.
        Right(tencentMemo.invoke(init))
    } catch (e: Throwable) {
        Left(e)
    }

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
import com.liulishuo.russell.internal.noopDisposable
import com.liulishuo.russell.withSuccess
import com.liulishuo.russell.withProvider
import com.liulishuo.russell.wrap

private typealias Processor<A, B> =
    (Envelope<A>, AuthContext, Context, (Either<Throwable, Envelope<B>>) -> Unit) -> () -> Unit

/**
 * A null input makes compute throw IllegalArgumentException, which tencentOf reports as Left
 * instead of letting it propagate.
 */
private val tencentMemo: MemoizedFunction<TencentInit?, sc.c_2> = object : MemoizedFunction<TencentInit?, sc.c_2>() {
    override fun compute(input: TencentInit?): sc.c_2 {
        val init = requireNotNull(input) { "Tencent is accessed before calling Tencent.createInstance" }
        // The application context is passed so the instance does not keep the caller's Context
        // alive.
        return sc.c_2.b(init.appId, init.context.applicationContext)
    }
}

// Resolves (appId, tencent), runs the QQ authorization and yields a processor that finishes the login from a flag.
private val qqLogin = ProcessorOps.identity(ProcessorOps.identity(QQSetup.step)).rmap { (appId, tencent): Pair<String, sc.c_2> ->
    ProcessorOps.identity(tencent.qqApi).rmap { inner: Processor<QQAuthParams, MaybeAuthenticationResult> ->
        ProcessorOps.identity(inner).lmap { isSignup: Boolean -> QQAuthParams(appId, isSignup) }
    }
}

/**
 * The provider is always fixed to "QQ" before InitiateOAuthImplicit runs, and the response then
 * goes through AuthResponseNarrowing.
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

val QQAuthorize.activity: Activity
    get() = when (source) {
        is QQAuthorize.Source.FromFragment -> (source as QQAuthorize.Source.FromFragment).fragment.activity
        is QQAuthorize.Source.FromActivity -> (source as QQAuthorize.Source.FromActivity).activity
    }

val sc.c_2.qqApi: (Envelope<QQAuthorize>, AuthContext, Context, (Either<Throwable, Envelope<(Envelope<QQAuthParams>, AuthContext, Context, (Either<Throwable, Envelope<MaybeAuthenticationResult>>) -> Unit) -> () -> Unit>>) -> Unit) -> () -> Unit
    get() {
        val tencent = this
        val authorize = ProcessorOps.identity(QQAuthorize)
        val prepare = ProcessorOps.identity(QQAuthorizePrepare)
        val login = ProcessorOps.identity(
            ProcessorOps.rflatMap(authorize, prepare.rmap { authorized: QQAuthorize -> tencent to authorized })
        )
        val loginFromAuthorize = ProcessorOps.identity(login.lmap { input: QQAuthorize -> tencent to input })
        return loginFromAuthorize.rmap { response: QQLoginResponse ->
            // Store the login result on the Tencent instance before exchanging it.
            tencent.j(response.accessToken, response.expiresIn)
            tencent.k(response.openId)
            // The token and openId come from this response, so each login yields its own processor
            // that only needs appId and the signup flag.
            ProcessorOps.identity(qqOAuthImplicitLogin).lmap { params: QQAuthParams ->
                InitiateOAuthImplicitWithoutProvider(params.appId, response.accessToken, response.openId, params.isSignup)
            }
        }
    }

fun tencentOf(init: TencentInit?): Either<Throwable, sc.c_2> =
    try {
        Right(tencentMemo.invoke(init))
    } catch (e: Throwable) {
        Left(e)
    }

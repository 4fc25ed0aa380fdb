/*
 * Adapts a GenericApi2Impl2 chain to the untyped GenericApi<Any?, Any?> interface and also serves
 * as an AuthContext. Every AuthContext property and member extension is read from or run against
 * the wrapped authContext, except store, which comes from the inner chain. start, step1 and cancel
 * pass straight down to genericApi2, which hands them one level further to its GenericApi3Impl.
 * This class keeps no state of its own.
 */
package com.liulishuo.russell.api.generic

import android.content.Context
import app.russell.request.RequestExecutor
import com.liulishuo.russell.AppIdKind
import com.liulishuo.russell.AuthContext
import com.liulishuo.russell.AuthContextPrelude
import com.liulishuo.russell.AuthMarker
import com.liulishuo.russell.AuthProcessor
import com.liulishuo.russell.AuthenticationResult
import com.liulishuo.russell.Envelope
import com.liulishuo.russell.internal.DisposableList
import com.liulishuo.russell.internal.Either

/**
 * The inner chain's last type argument is fixed to the function type that takes Envelope<E> and
 * reports Envelope<R>, which ties it to this class's ParamList<E, R>.
 */
class GenericApi1Impl2<A, B, C, D, E, R>(
    private val authContext: AuthContext,
    val genericApi2: GenericApi2Impl2<A, B, C, D, (Envelope<E>, AuthContext, Context, (Either<Throwable, Envelope<R>>) -> Unit) -> () -> Unit>
) : ParamList<E, R>(), GenericApi<Any?, Any?>, AuthContext, ResultSink<R> {
    /**
     * Taken from genericApi2 rather than authContext, so this wrapper and the inner chain hand out
     * the same DisposableList.
     */
    override val store: DisposableList
        get() = genericApi2.store
    override val appIdKind: AppIdKind
        get() = authContext.appIdKind
    override val baseURL: String
        get() = authContext.baseURL
    override val clientPlatform: String
        get() = authContext.clientPlatform
    override val network: RequestExecutor
        get() = authContext.network
    override val poolId: String
        get() = authContext.poolId
    override val prelude: AuthContextPrelude
        get() = authContext.prelude

    // Member extensions are forwarded by calling them in the scope of the wrapped context.
    override val Context.deviceId: String
        get() = with(authContext) { this@deviceId.deviceId }

    override fun <A : AuthProcessor<A, B>, B> A.process(
        upstream: List<AuthMarker>,
        android: Context, callback: (Either<Throwable, Envelope<B>>) -> Unit
    ): () -> Unit {
        // with(authContext) makes authContext the nearest dispatch receiver, so the call resolves
        // to its implementation. Written without it, the call would bind to this override and call
        // itself forever.
        return with(authContext) { this@process.process(upstream, android, callback) }
    }

    override fun <T, R> ((Envelope<T>, AuthContext, Context, (Either<Throwable, Envelope<R>>) -> Unit) -> () -> Unit).process(
        value: T,
        android: Context, callback: (Either<Throwable, R>) -> Unit
    ): () -> Unit {
        return with(authContext) { this@process.process(value, android, callback) }
    }

    override fun Context.renew(
        accessToken: String,
        refreshToken: String,
        callback: (Either<Throwable, AuthenticationResult>) -> Unit
    ): () -> Unit {
        return with(authContext) { this@renew.renew(accessToken, refreshToken, callback) }
    }

    override fun <T, R> ((Envelope<T>, AuthContext, Context, (Either<Throwable, Envelope<R>>) -> Unit) -> () -> Unit).startFresh(
        value: T,
        android: Context, callback: (Either<Throwable, Envelope<R>>) -> Unit
    ): () -> Unit {
        return with(authContext) { this@startFresh.startFresh(value, android, callback) }
    }

    override fun Context.withToken(
        accessToken: String,
        refreshToken: String,
        timeout: Long,
        callback: (Either<Throwable, AuthenticationResult>, Boolean) -> Unit
    ): () -> Unit {
        return with(authContext) { this@withToken.withToken(accessToken, refreshToken, timeout, callback) }
    }

    @Suppress("UNCHECKED_CAST")
    override fun start(param: Any?, android: Context) {
        // Generic types are erased at runtime, so this cast does no type check here. start
        // receives the inner chain's second type argument and step1 its first.
        genericApi2.start(param as B, android)
    }

    @Suppress("UNCHECKED_CAST")
    override fun step1(param: Any?, android: Context) {
        genericApi2.step1(param as A, android)
    }

    override fun cancel() {
        genericApi2.cancel()
    }
}

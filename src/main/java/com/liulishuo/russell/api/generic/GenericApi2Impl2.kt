/*
 * Middle layer of a generic auth chain: it implements the typed GenericApi<A, B> and AuthContext,
 * and passes start, step1 and cancel to the GenericApi3Impl it wraps. AuthContext properties and
 * member extensions are all delegated to authContext. store is read from genericApi3, so both
 * layers share one DisposableList. It holds no mutable state, and each call is a direct forward,
 * so any required call order is the one genericApi3 imposes.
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
 * genericApi3's fourth type argument is the function type that takes Envelope<D> and reports
 * Envelope<R>, which matches ParamList<D, R> here.
 */
class GenericApi2Impl2<A, B, C, D, R>(
    private val authContext: AuthContext,
    val genericApi3: GenericApi3Impl<A, B, C, (Envelope<D>, AuthContext, Context, (Either<Throwable, Envelope<R>>) -> Unit) -> () -> Unit>
) : ParamList<D, R>(), GenericApi<A, B>, AuthContext, ResultSink<R> {
    override val store: DisposableList
        get() = genericApi3.store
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

    /**
     * This method's own A and B shadow the class's type parameters, so they are unrelated to
     * GenericApi<A, B>.
     */
    override fun <A : AuthProcessor<A, B>, B> A.process(
        upstream: List<AuthMarker>,
        android: Context, callback: (Either<Throwable, Envelope<B>>) -> Unit
    ): () -> Unit {
        // with(authContext) makes authContext the nearer dispatch receiver, so the member
        // extension resolves to its implementation instead of this override, which would recurse
        // endlessly.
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

    /**
     * B is passed unchanged because genericApi3 shares this class's A and B for start and step1,
     * so no cast is needed.
     */
    override fun start(param: B, android: Context) {
        genericApi3.start(param, android)
    }

    override fun step1(param: A, android: Context) {
        genericApi3.step1(param, android)
    }

    override fun cancel() {
        genericApi3.cancel()
    }
}

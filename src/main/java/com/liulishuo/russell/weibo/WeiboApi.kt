/*
 * Drives Weibo sign-in in two stages. authorizeFlow runs WeiboAuthorize with an Activity and hands
 * its callback a processor, not a final result. When that processor is later called with a
 * WeiboNetworkInput, it joins the input's appId and isSignup with the captured token's accessToken
 * and uid, then runs implicitFlow. implicitFlow attaches the "WEIBO" provider, runs
 * InitiateOAuthImplicit and passes the AuthResponse through AuthResponseNarrowing. Failures travel
 * as Left values; errors while building an input are wrapped in ProcessorException with the
 * current descriptors. The remaining helpers fan one SDK listener event out to two, copy an SDK
 * token into WeiboOAuthToken and map a handler provider.
 */
package com.liulishuo.russell.weibo

import android.app.Activity
import android.content.Context
import com.liulishuo.russell.AuthContext
import com.liulishuo.russell.AuthResponse
import com.liulishuo.russell.AuthResponseNarrowing
import com.liulishuo.russell.InitiateOAuthImplicit
import com.liulishuo.russell.InitiateOAuthImplicitWithoutProvider
import com.liulishuo.russell.MaybeAuthenticationResult
import com.liulishuo.russell.ProcessorException
import com.liulishuo.russell.ProcessorOps
import com.liulishuo.russell.ProcessorSuccess
import com.liulishuo.russell.internal.DisposableList
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right
import com.liulishuo.russell.internal.disposed
import com.liulishuo.russell.withSuccess
import com.liulishuo.russell.withProvider
import com.liulishuo.russell.invoke
import com.sina.weibo.sdk.auth.Oauth2AccessToken
import com.sina.weibo.sdk.auth.WbAuthListener
import com.sina.weibo.sdk.auth.WbConnectErrorMessage

/**
 * Runs [WeiboAuthorize] and, on success, hands back a processor that exchanges the obtained
 * [WeiboOAuthToken] for an authentication result through [implicitFlow].
 */
val authorizeFlow: (
    ProcessorSuccess<Activity>,
    AuthContext,
    Context,
    (Either<Throwable, ProcessorSuccess<(ProcessorSuccess<WeiboNetworkInput>, AuthContext, Context, (Either<Throwable, ProcessorSuccess<MaybeAuthenticationResult>>) -> Unit) -> () -> Unit>>) -> Unit
) -> () -> Unit = run {
    // The callback of authorize receives the Weibo token wrapped in a ProcessorSuccess, or a Left
    // on failure.
    val authorize = ProcessorOps.identity(WeiboAuthorize)
    // The DisposableList is returned as the cancel handle, and the authorize handle is added to
    // it, so disposing the flow also cancels the Weibo step.
    val flow = { success: ProcessorSuccess<Activity>,
                 context: AuthContext,
                 android: Context,
                 callback: (Either<Throwable, ProcessorSuccess<(ProcessorSuccess<WeiboNetworkInput>, AuthContext, Context, (Either<Throwable, ProcessorSuccess<MaybeAuthenticationResult>>) -> Unit) -> () -> Unit>>) -> Unit ->
        DisposableList().also { disposable ->
            disposable.add(authorize(success, context, android) { inner: Either<Throwable, ProcessorSuccess<WeiboOAuthToken>> ->
                // results arriving after disposal are dropped
                if (!disposable.isDisposed) {
                    // The outer Left holds anything thrown while building the exchange processor,
                    // and the inner Left holds an authorization failure; both are merged at the
                    // flattened step.
                    val outcome: Either<Throwable, Either<Throwable, (ProcessorSuccess<WeiboNetworkInput>, AuthContext, Context, (Either<Throwable, ProcessorSuccess<MaybeAuthenticationResult>>) -> Unit) -> () -> Unit>> = try {
                        // Only the token itself is kept from a success; a Left passes through
                        // unchanged.
                        val token: Either<Throwable, WeiboOAuthToken> = when (inner) {
                            is Right -> Right(inner.value.result)
                            is Left -> inner
                        }
                        // A throw while building the exchange becomes a Left here and is then
                        // rethrown below, so it ends up in the outer catch.
                        val attempt: Either<Throwable, Either<Throwable, (ProcessorSuccess<WeiboNetworkInput>, AuthContext, Context, (Either<Throwable, ProcessorSuccess<MaybeAuthenticationResult>>) -> Unit) -> () -> Unit>> = try {
                            Right(
                                when (token) {
                                    is Right -> {
                                        // Captured once, so every call of the exchange processor
                                        // reuses this same token.
                                        val oauthToken = token.value
                                        val implicit = ProcessorOps.identity(implicitFlow)
                                        // combines the network input with the authorized token and continues with the implicit flow
                                        val exchange = { input: ProcessorSuccess<WeiboNetworkInput>,
                                                         innerContext: AuthContext,
                                                         innerAndroid: Context,
                                                         innerCallback: (Either<Throwable, ProcessorSuccess<MaybeAuthenticationResult>>) -> Unit ->
                                            val onFailure: (Either<Throwable, ProcessorSuccess<MaybeAuthenticationResult>>) -> () -> Unit = {
                                                innerCallback(it)
                                                disposed
                                            }
                                            val prepared: Either<Throwable, InitiateOAuthImplicitWithoutProvider> = try {
                                                // Reading input.result inside the try means a
                                                // failure here is wrapped with input.descriptors below,
                                                // instead of being thrown to the caller.
                                                val networkInput = input.result
                                                // The app id and signup flag come from the later
                                                // network input; the access token and uid come from
                                                // the Weibo authorization.
                                                Right(
                                                    InitiateOAuthImplicitWithoutProvider(
                                                        networkInput.appId,
                                                        oauthToken.accessToken,
                                                        oauthToken.uid,
                                                        networkInput.isSignup
                                                    )
                                                )
                                            } catch (e: Throwable) {
                                                // A failure at this point is not passed to the
                                                // caller as-is; the checked step wraps it with the
                                                // input's descriptors.
                                                Left(e)
                                            }
                                            val checked: Either<Throwable, InitiateOAuthImplicitWithoutProvider> = when (prepared) {
                                                is Right -> prepared
                                                is Left -> Left(ProcessorException(prepared.value, input.descriptors))
                                            }
                                            when (checked) {
                                                is Left -> onFailure(Left(checked.value))
                                                is Right -> implicit(input.withResult(checked.value), innerContext, innerAndroid, innerCallback)
                                            }
                                        }
                                        // The exchange is not run here; the receiver of the
                                        // callback runs it later with its own network input,
                                        // context and callback.
                                        Right(exchange)
                                    }
                                    is Left -> token
                                }
                            )
                        } catch (e: Throwable) {
                            Left(e)
                        }
                        // Rethrowing the Left sends it to the catch below, so both throw sites end
                        // in the same outer Left.
                        when (attempt) {
                            is Left -> throw attempt.value
                            is Right -> Right(attempt.value)
                        }
                    } catch (e: Throwable) {
                        Left(e)
                    }
                    // For example, if authorization fails, inner is Left, token is Left, attempt
                    // is Right(Left) and outcome is Right(Left), so flattened becomes that same
                    // Left.
                    val flattened: Either<Throwable, (ProcessorSuccess<WeiboNetworkInput>, AuthContext, Context, (Either<Throwable, ProcessorSuccess<MaybeAuthenticationResult>>) -> Unit) -> () -> Unit> = when (outcome) {
                        is Left -> outcome
                        is Right -> outcome.value
                    }
                    // On success, inner's success carries the exchange processor to the caller
                    // through withSuccess; on failure, the Left is passed on directly.
                    callback(
                        when (flattened) {
                            is Left -> flattened
                            is Right -> inner.withSuccess(flattened.value)
                        }
                    )
                }
            })
        }
    }
    flow
}

/**
 * Runs [InitiateOAuthImplicit] with the "WEIBO" provider attached to the input.
 */
val implicitFlow: (
    ProcessorSuccess<InitiateOAuthImplicitWithoutProvider>,
    AuthContext,
    Context,
    (Either<Throwable, ProcessorSuccess<MaybeAuthenticationResult>>) -> Unit
) -> () -> Unit = run {
    // The callback of implicit receives an AuthResponse, which the narrowing step below then
    // handles.
    val implicit = ProcessorOps.identity(InitiateOAuthImplicit)
    // If preparing the input fails, the callback is called at once and disposed is returned as the
    // handle, since no work was started.
    val attachProvider = { success: ProcessorSuccess<InitiateOAuthImplicitWithoutProvider>,
                           context: AuthContext,
                           android: Context,
                           callback: (Either<Throwable, ProcessorSuccess<AuthResponse>>) -> Unit ->
        val onFailure: (Either<Throwable, ProcessorSuccess<AuthResponse>>) -> () -> Unit = {
            callback(it)
            disposed
        }
        val prepared: Either<Throwable, InitiateOAuthImplicit> = try {
            // Reading success.result inside the try means any throw here becomes a Left and is
            // wrapped with success.descriptors.
            Right(success.result.withProvider("WEIBO"))
        } catch (e: Throwable) {
            Left(e)
        }
        val checked: Either<Throwable, InitiateOAuthImplicit> = when (prepared) {
            is Right -> prepared
            is Left -> Left(ProcessorException(prepared.value, success.descriptors))
        }
        when (checked) {
            is Left -> onFailure(Left(checked.value))
            is Right -> implicit(success.withResult(checked.value), context, android, callback)
        }
    }
    // The types show that AuthResponseNarrowing runs after attachProvider, turning its
    // AuthResponse into the MaybeAuthenticationResult that implicitFlow reports.
    ProcessorOps.rflatMap(attachProvider, AuthResponseNarrowing)
}

/**
 * Builds a WeiboHandler for the activity, with this provider as its receiver.
 */
fun WeiboHandlerProvider.WeiboHandler(activity: Activity): WeiboHandler =
    WeiboHandler(activity, this)

/**
 * Forwards every event to [first], then to [second].
 */
internal fun combine(first: WbAuthListener, second: WbAuthListener) = object : WbAuthListener {
    // first is always called before second; if first throws, second is not reached.
    override fun cancel() {
        first.cancel()
        second.cancel()
    }

    // The same message, null included, is passed to both listeners in order.
    override fun onFailure(message: WbConnectErrorMessage?) {
        first.onFailure(message)
        second.onFailure(message)
    }

    // The same token, possibly null, reaches both listeners, first then second.
    override fun onSuccess(token: Oauth2AccessToken?) {
        first.onSuccess(token)
        second.onSuccess(token)
    }
}

/**
 * Copies the SDK token's fields in this order into a WeiboOAuthToken: uid, token, refreshToken,
 * expiresTime, phoneNum.
 */
fun Oauth2AccessToken.freeze(): WeiboOAuthToken =
    WeiboOAuthToken(uid, token, refreshToken, expiresTime, phoneNum)

/**
 * Each access returns DefaultWeiboHandlerProvider, whatever the Holder receiver is.
 */
val WeiboHandlerProvider.Holder.mapped: WeiboHandlerProvider
    get() = DefaultWeiboHandlerProvider

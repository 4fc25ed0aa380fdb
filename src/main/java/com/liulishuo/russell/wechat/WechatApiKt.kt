/*
 * Connects the WeChat Open SDK to the processor pipeline: it creates and registers an IWXAPI,
 * sends authorization requests, and wraps the steps as processors that take a ProcessorSuccess
 * input, an AuthContext, an Android Context and a completion callback, and return a dispose
 * function. Several steps share one pattern: build the next input inside try, wrap any throwable
 * in a ProcessorException carrying the input's descriptors, then either report Left and return
 * disposed or call the next processor with input.withResult. Untyped steps are joined through
 * casts to Processor<Any?, Any?> and erased callbacks.
 */
package com.liulishuo.russell.wechat

import android.content.Context
import com.liulishuo.russell.AuthContext
import com.liulishuo.russell.AuthResponse
import com.liulishuo.russell.AuthResponseNarrowing
import com.liulishuo.russell.Processor
import com.liulishuo.russell.lmap
import com.liulishuo.russell.rmap
import com.liulishuo.russell.zipInput
import com.liulishuo.russell.BindOAuthCode
import com.liulishuo.russell.InitiateOAuthCode
import com.liulishuo.russell.InitiateOAuthCodeWithoutProvider
import com.liulishuo.russell.MaybeAuthenticationResult
import com.liulishuo.russell.ProcessorException
import com.liulishuo.russell.ProcessorOps
import com.liulishuo.russell.ProcessorSuccess
import com.liulishuo.russell.internal.DisposableList
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.MemoizedFunction
import com.liulishuo.russell.internal.Right
import com.liulishuo.russell.internal.disposed
import com.liulishuo.russell.withProvider
import com.liulishuo.russell.withSuccess
import com.liulishuo.russell.invoke
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * 把一个[SendAuth.Req]发送到微信应用以便拉起微信授权页面。
 */
fun Pair<IWXAPI, WechatAuthorize>.sendAuth() {
    // Only scope and state are copied from the WechatAuthorize; in OAuth the state is echoed back
    // with the reply, so the caller can match the reply to this request.
    val req = SendAuth.Req().apply {
        scope = second.scope
        state = second.state
    }
    first.sendReq(req)
}

/**
 * 从[WechatInit]创建一个[IWXAPI]
 */
private val apiFactory: MemoizedFunction<WechatInit?, IWXAPI> = WxApiCreator()

private class WechatApiCreator : MemoizedFunction<WechatInit, IWXAPI>() {
    override fun compute(wechatInit: WechatInit): IWXAPI {
        // Passing applicationContext keeps the created API from holding the caller's Activity or
        // other short-lived context; registerApp with the same appId must run before requests are
        // sent.
        return WXAPIFactory.createWXAPI(wechatInit.context.applicationContext, wechatInit.appId, true)
                .apply {
                    registerApp(wechatInit.appId)
                }
    }
}

/**
 * 以`WECHAT`为提供方发起[InitiateOAuthCode]，结果收窄为[MaybeAuthenticationResult]。
 */
val initiateFlow: (ProcessorSuccess<InitiateOAuthCodeWithoutProvider>, AuthContext, Context, (Either<Throwable, ProcessorSuccess<MaybeAuthenticationResult>>) -> Unit) -> () -> Unit =
        ProcessorOps.identity(InitiateOAuthCode).let { initiate ->
            ProcessorOps.rflatMap(
                    ProcessorOps.identity { input: ProcessorSuccess<InitiateOAuthCodeWithoutProvider>, context: AuthContext, androidContext: Context, onComplete: (Either<Throwable, ProcessorSuccess<AuthResponse>>) -> Unit ->
                        val code: Either<Throwable, InitiateOAuthCode> = try {
                            // Reading input.result and attaching the provider both sit in the try,
                            // so a failure in either becomes a Left instead of escaping to the
                            // caller.
                            Right(input.result.withProvider("WECHAT"))
                        } catch (e: Throwable) {
                            Left(e)
                        }
                        // The raw cause is wrapped with input.descriptors so the failure
                        // identifies the step whose input it was.
                        val checked: Either<Throwable, InitiateOAuthCode> = when (code) {
                            is Right -> code
                            is Left -> Left(ProcessorException(code.value, input.descriptors))
                        }
                        when (checked) {
                            is Left -> {
                                onComplete(Left(checked.value))
                                // onComplete has already run synchronously, and nothing was
                                // started, so the no-op disposed is returned; initiate is never
                                // called on this path.
                                disposed
                            }
                            is Right -> initiate(input.withResult(checked.value), context, androidContext, onComplete)
                        }
                    },
                    AuthResponseNarrowing
            )
        }

/**
 * 把[WechatNetworkAuthorize]给出的处理器改为接收`Boolean`，并与[WechatInit.appId]一起组成[WechatNetworkInput]。
 */
@Suppress("UNCHECKED_CAST")
private val networkAuthFlow = ProcessorOps.identity(DisposingCombiner(
    ProcessorOps.identity(WechatAuthorize2).lmap { input: Pair<WechatAuthorize, WechatInit> -> input.second }
        .zipInput().rmap { (input, api) -> input.first to api } as Processor<Any?, Any?>
) as Processor<Any?, Any?>).let { networkAuthorize ->
    { init: WechatInit ->
        { input: ProcessorSuccess<Any?>, context: AuthContext, androidContext: Context, onComplete: (Either<Throwable, ProcessorSuccess<Any?>>) -> Unit ->
            val disposable = DisposableList()
            // The inner disposer goes into the same list that is returned, so disposing the outer
            // result also cancels the upstream run, and the isDisposed check drops any result that
            // arrives afterwards.
            disposable.add(networkAuthorize(input, context, androidContext) { inner: Either<Throwable, ProcessorSuccess<Any?>> ->
                if (!disposable.isDisposed) {
                    // Trace: inner Right(s) gives next Right(s.result); inner Left(e) gives next
                    // Left(e), composed Right(Left(e)), result Right(Left(e)), and flattened
                    // Left(e).
                    val result: Either<Throwable, Either<Throwable, Any?>> = try {
                        val next: Either<Throwable, Any?> = when (inner) {
                            is Right -> Right(inner.value.result)
                            is Left -> inner
                        }
                        val composed: Either<Throwable, Either<Throwable, Any?>> = try {
                            Right(when (next) {
                                is Right -> {
                                    @Suppress("UNCHECKED_CAST")
                                    val target = ProcessorOps.identity(next.value as (ProcessorSuccess<WechatNetworkInput>, AuthContext, Context, (Either<Throwable, ProcessorSuccess<Any?>>) -> Unit) -> () -> Unit)
                                    // The adapter replaces the WechatNetworkInput parameter with a
                                    // Boolean, filling the appId from the captured init.
                                    Right({ flagInput: ProcessorSuccess<Boolean>, innerContext: AuthContext, innerAndroidContext: Context, innerComplete: (Either<Throwable, ProcessorSuccess<Any?>>) -> Unit ->
                                        val networkInput: Either<Throwable, WechatNetworkInput> = try {
                                            val enabled = flagInput.result
                                            // For example, a flag of true with init.appId "x"
                                            // gives WechatNetworkInput("x", true).
                                            Right(WechatNetworkInput(init.appId, enabled))
                                        } catch (e: Throwable) {
                                            Left(e)
                                        }
                                        val checked: Either<Throwable, WechatNetworkInput> = when (networkInput) {
                                            is Right -> networkInput
                                            is Left -> Left(ProcessorException(networkInput.value, flagInput.descriptors))
                                        }
                                        // As in the other steps, a failed input is reported
                                        // through innerComplete and target is never invoked.
                                        when (checked) {
                                            is Left -> {
                                                innerComplete(Left(checked.value))
                                                disposed
                                            }
                                            is Right -> target(flagInput.withResult(checked.value), innerContext, innerAndroidContext, innerComplete)
                                        }
                                    })
                                }
                                is Left -> next
                            })
                        } catch (e: Throwable) {
                            Left(e)
                        }
                        // A Left here is rethrown so the catch below turns it into the same Left
                        // as any other failure in this block.
                        when (composed) {
                            is Left -> throw composed.value
                            is Right -> Right(composed.value)
                        }
                    } catch (e: Throwable) {
                        Left(e)
                    }
                    // Flattening removes the extra Either level, so success and every failure
                    // reach onComplete as one Either.
                    val flattened: Either<Throwable, Any?> = when (result) {
                        is Left -> result
                        is Right -> result.value
                    }
                    // withSuccess is applied to inner, which is always Right whenever flattened is
                    // Right, because a Left inner ends as a Left here.
                    onComplete(when (flattened) {
                        is Left -> flattened
                        is Right -> inner.withSuccess(flattened.value)
                    })
                }
            })
            // The list is returned at once; the callback may run later, or synchronously before
            // this return.
            disposable
        }
    }
}

/**
 * 对`Pair<IWXAPI, WechatAuthorize>`执行[WechatAuthorize]，得到绑定用的处理器。
 */
val wechatBindFlow: (ProcessorSuccess<Pair<IWXAPI, WechatAuthorize>>, AuthContext, Context, (Either<Throwable, ProcessorSuccess<(ProcessorSuccess<BindWechatCode>, AuthContext, Context, (Either<Throwable, ProcessorSuccess<BindOAuthCode.Response>>) -> Unit) -> () -> Unit>>) -> Unit) -> () -> Unit =
        ProcessorOps.identity(WechatAuthorize).let { authorize ->
            { input: ProcessorSuccess<Pair<IWXAPI, WechatAuthorize>>, context: AuthContext, androidContext: Context, onComplete: (Either<Throwable, ProcessorSuccess<(ProcessorSuccess<BindWechatCode>, AuthContext, Context, (Either<Throwable, ProcessorSuccess<BindOAuthCode.Response>>) -> Unit) -> () -> Unit>>) -> Unit ->
                @Suppress("UNCHECKED_CAST")
                val callback = onComplete as (Either<Throwable, Any?>) -> Unit
                // The typed callback is cast to an erased one because BindDisposingCombiner is
                // given the authorize processor as Processor<Any?, Any?>.
                BindDisposingCombiner(authorize as Processor<Any?, Any?>)(input as ProcessorSuccess<Any?>, context, androidContext, callback)
            }
        }

/**
 * 检查微信是否已安装，再把[IWXAPI]与[WechatAuthorize]组成[Pair]交给[WechatAuthorize]处理。
 */
val IWXAPI.wechatApi: (ProcessorSuccess<WechatAuthorize>, AuthContext, Context, (Either<Throwable, ProcessorSuccess<(ProcessorSuccess<WechatNetworkInput>, AuthContext, Context, (Either<Throwable, ProcessorSuccess<MaybeAuthenticationResult>>) -> Unit) -> () -> Unit>>) -> Unit) -> () -> Unit
    get() {
        // The receiver is captured so the lambdas below check and pair this exact IWXAPI.
        val api = this
        val authorize = ProcessorOps.identity(WechatAuthorize)
        // A new checking processor is built on every read of wechatApi.
        val checkInstalled = ProcessorOps.identity { input: ProcessorSuccess<WechatAuthorize>, context: AuthContext, androidContext: Context, onComplete: (Either<Throwable, ProcessorSuccess<Any?>>) -> Unit ->
            val pair: Either<Throwable, Pair<IWXAPI, WechatAuthorize>> = try {
                val wechatAuthorize = input.result
                // The check runs before authorize, so no request goes out when WeChat is missing;
                // the thrown WechatNotInstalledException reaches onComplete wrapped in a
                // ProcessorException.
                if (!api.isWXAppInstalled) {
                    throw WechatNotInstalledException()
                }
                Right(api to wechatAuthorize)
            } catch (e: Throwable) {
                Left(e)
            }
            val checked: Either<Throwable, Pair<IWXAPI, WechatAuthorize>> = when (pair) {
                is Right -> pair
                is Left -> Left(ProcessorException(pair.value, input.descriptors))
            }
            when (checked) {
                is Left -> {
                    onComplete(Left(checked.value))
                    // On a failed check, onComplete has run and authorize is skipped, so there is
                    // nothing to cancel.
                    disposed
                }
                is Right -> authorize(input.withResult(checked.value), context, androidContext, onComplete)
            }
        }
        // The parameter types of this lambda are inferred from the property's declared type.
        return { input, context, androidContext, onComplete ->
            @Suppress("UNCHECKED_CAST")
            val callback = onComplete as (Either<Throwable, Any?>) -> Unit
            // The auth response is turned into the processor that signs in with its code.
            val disposable = DisposableList()
            disposable.addOrDispose(checkInstalled(input, context, androidContext, ProcessingCallback(disposable, input as ProcessorSuccess<Any?>, context, androidContext, callback)))
            disposable
        }
    }

/**
 * 创建[IWXAPI]，创建时抛出的异常作为[Left]返回。
 */
fun createApi(init: WechatInit): Either<Throwable, IWXAPI> =
        try {
            // Any throwable from creating or registering the API, including from WXAPIFactory or
            // registerApp, is returned as a Left rather than thrown.
            Right(apiFactory.invoke(init))
        } catch (e: Throwable) {
            Left(e)
        }

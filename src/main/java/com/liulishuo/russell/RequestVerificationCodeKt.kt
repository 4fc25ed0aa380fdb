/*
 * Builds the request payloads for the verification-code calls from an AuthContext and a
 * RequestVerificationCode, and composes the processor pipelines that request a code and reduce the
 * result to a RespondSMSWithoutCode. Every payload carries a RussellRequest.Impl built from the
 * context's pool id, client platform, device id and app id kind. The SMS and email code payloads
 * also carry a time and signature computed over the target. Each pipeline is a function of an
 * envelope, an auth context, an Android context and a result callback, and it returns a disposer.
 * The SMS builders chain three steps: request a challenge, require that it is an SMS code
 * challenge, then convert it to the response type.
 */
@file:JvmName("RequestVerificationCodeKt")

package com.liulishuo.russell

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.liulishuo.russell.RequestVerificationCode.VerificationApi.TokenApi.BindEmailApi
import com.liulishuo.russell.RequestVerificationCode.VerificationApi.TokenApi.BindMobileApi
import com.liulishuo.russell.RequestVerificationCode.VerificationApi.TokenApi.EmptyTokenApi
import com.liulishuo.russell.RequestVerificationCode.VerificationApi.VerifyApi.VerifyMobileApi
import com.liulishuo.russell.RequestVerificationCode.BindMobileParams
import com.liulishuo.russell.RequestVerificationCode.Outcome as Challenge
import com.liulishuo.russell.RequestVerificationCode.Outcome.AliVerifyChallenge
import com.liulishuo.russell.RequestVerificationCode.Outcome.GeetestChallenge
import com.liulishuo.russell.RequestVerificationCode.Outcome.SmsCodeChallenge
import com.liulishuo.russell.RequestVerificationCode.Outcome.VerifyCodeChallenge
import com.liulishuo.russell.RequestVerificationCode.EmailParams
import com.liulishuo.russell.RequestVerificationCode.SmsParams
import com.liulishuo.russell.RequestVerificationCode.VerifyMobileParams
import com.liulishuo.russell.internal.DisposableList
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right

private fun buildSmsCodeParams(
    authContext: AuthContext,
    sms: String
): SmsParams.SMSCodeParams {
    // Time and signature come from one buildSignature call over the target and the pool id, so the
    // signature matches the time sent with it.
    val (time, signature) = buildSignature(sms, authContext.poolId)
    return SmsParams.SMSCodeParams(
        sms,
        time,
        signature
    )
}

/**
 * Used for EmptyTokenApi. The code's target is signed as an SMS target, and its isSignup flag goes
 * into the shared request part.
 */
internal fun buildSmsParams(
    authContext: AuthContext,
    code: RequestVerificationCode,
    context: Context
) = SmsParams(
    buildSmsCodeParams(authContext, code.target),
    authContext.RussellRequest(code.isSignup, context)
)

private fun buildEmailCodeParams(
    authContext: AuthContext,
    sms: String
): EmailParams.CodeParams {
    val (time, signature) = buildSignature(sms, authContext.poolId)
    return EmailParams.CodeParams(
        sms,
        time,
        signature
    )
}

/**
 * Same signed SMS target as plain SMS, plus the bind token taken from the BindMobileApi.
 */
internal fun buildBindMobileParams(
    authContext: AuthContext,
    it: RequestVerificationCode,
    token: String,
    context: Context
) = BindMobileParams(
    buildSmsCodeParams(authContext, it.target),
    token,
    authContext.RussellRequest(it.isSignup, context)
)

/**
 * Signs the target the same way as SMS, but wraps it in EmailParams.CodeParams for the email bind
 * call.
 */
internal fun buildBindEmailParams(
    authContext: AuthContext,
    it: RequestVerificationCode,
    token: String,
    context: Context
) = EmailParams(
    buildEmailCodeParams(authContext, it.target),
    token,
    authContext.RussellRequest(it.isSignup, context)
)

/**
 * Unlike the other builders, this sends the target unsigned, and the token passed in is the
 * VerifyMobileApi session.
 */
private fun buildVerifyMobileParams(
    authContext: AuthContext,
    code: RequestVerificationCode,
    token: String,
    context: Context
) = VerifyMobileParams(
    token,
    code.target,
    authContext.RussellRequest(code.isSignup, context)
)

/**
 * The device id is read through the Android context on every call, so each request built here
 * queries it again.
 */
internal fun AuthContext.RussellRequest(signup: Boolean, android: Context): RussellRequest.Impl =
    RussellRequest.Impl(poolId, clientPlatform, getDeviceId(android), signup, appIdKind)

internal fun RequestVerificationCode.toRussellRequest(
    authContext: AuthContext,
    context: Context
): RussellRequest {
    val code = this@toRussellRequest
    // The payload type follows the api variant. For BindEmailApi a null token makes requireNotNull
    // throw IllegalArgumentException before any payload is built.
    return when (val api = code.api) {
        EmptyTokenApi -> buildSmsParams(authContext, code, context)
        is BindMobileApi -> {
            buildBindMobileParams(authContext, code, api.token, context)
        }
        is BindEmailApi -> {
            buildBindEmailParams(authContext, code, requireNotNull(api.token), context)
        }
        is VerifyMobileApi -> {
            buildVerifyMobileParams(authContext, code, api.session, context)
        }
    }
}

internal fun AuthContext.respondSmsParams(
    it: RespondSms,
    context: Context
): RespondSms.Params {
    // Pairs the challenge session with the user's code and mobile, plus the shared request part
    // built from the response's own isSignup flag.
    return RespondSms.Params(
        it.session,
        RespondSms.Params.Resp(it.code, it.mobile),
        RussellRequest(it.isSignup, context)
    )
}

internal fun AuthContext.respondAliVerifyParams(
    it: RespondAliVerify,
    context: Context
): RespondAliVerify.Params {
    // The request part comes before the Resp here, the reverse of RespondSms.Params. The Resp
    // copies the captcha verify param and scene id from the Ali response.
    return RespondAliVerify.Params(
        it.session,
        RussellRequest(it.isSignup, context),
        RespondAliVerify.Params.Resp(
            it.mobile,
            it.resp.captchaVerifyParam,
            it.resp.sceneId
        )
    )
}

/**
 * Gives each challenge subtype its wire name, e.g. a GeetestChallenge yields "GEETEST".
 */
internal val Challenge.challengeType: String
    get() =
        when (this) {
            is SmsCodeChallenge -> "SMS_CODE"
            is GeetestChallenge -> "GEETEST"
            is AliVerifyChallenge -> "ALI_VERIFY"
            is VerifyCodeChallenge -> "VERIFY_CODE"
        }

/**
 * Passes failures through and fails with [IllegalStateException] when the step
 * did not end in an [SmsCodeChallenge].
 */
private fun <T> expectSmsCodeChallenge(
    step: (
        Envelope<T>,
        AuthContext,
        Context,
        (Either<Throwable, Envelope<Pair<RequestVerificationCode, Challenge>>>) -> Unit
    ) -> () -> Unit
): (
    Envelope<T>,
    AuthContext,
    Context,
    (Either<Throwable, Envelope<Pair<RequestVerificationCode, SmsCodeChallenge>>>) -> Unit
) -> () -> Unit =
    { input, authContext, android, callback ->
        val disposable = DisposableList()
        disposable.add(step(input, authContext, android) { inner ->
            if (!disposable.isDisposed) {
                // Nested Eithers keep three failures apart: an upstream Left, a wrong challenge
                // type, and anything thrown while unpacking. All three end up as one Left.
                val outcome: Either<Throwable, Either<Throwable, Pair<RequestVerificationCode, SmsCodeChallenge>>> = try {
                    val results: Either<Throwable, Pair<RequestVerificationCode, Challenge>> = when (inner) {
                        is Right -> Right(inner.value.result)
                        is Left -> inner
                    }
                    // The Right result's envelope is stripped to its Pair first; an upstream Left
                    // passes through unchanged.
                    val checked: Either<Throwable, Either<Throwable, Pair<RequestVerificationCode, SmsCodeChallenge>>> = try {
                        Right(
                            when (results) {
                                is Right -> {
                                    val (verificationCode, challenge) = results.value
                                    // For example, a GeetestChallenge result becomes an
                                    // IllegalStateException naming the expected class. The catch
                                    // below turns it into a Left instead of letting it escape the
                                    // callback.
                                    if (challenge !is SmsCodeChallenge) {
                                        throw IllegalStateException(
                                            "expecting ${SmsCodeChallenge::class.java.canonicalName}, got $challenge"
                                        )
                                    }
                                    Right(verificationCode to challenge)
                                }
                                is Left -> results
                            }
                        )
                    } catch (e: Throwable) {
                        Left(e)
                    }
                    // A caught throwable is rethrown here so the outer catch turns it into the
                    // outer Left.
                    when (checked) {
                        is Left -> throw checked.value
                        is Right -> Right(checked.value)
                    }
                } catch (e: Throwable) {
                    Left(e)
                }
                // Either layer's Left reaches the callback unchanged. A success is put back into
                // the original envelope through withSuccess, so the envelope's other data stays.
                val flattened: Either<Throwable, Pair<RequestVerificationCode, SmsCodeChallenge>> = when (outcome) {
                    is Left -> outcome
                    is Right -> outcome.value
                }
                // The callback runs only while the DisposableList is not disposed, so invoking the
                // returned disposer stops late results.
                callback(
                    when (flattened) {
                        is Left -> flattened
                        is Right -> inner.withSuccess(flattened.value)
                    }
                )
            }
        })
        disposable
    }

/**
 * Turns a successful (code, SMS challenge) pair into the response that still waits for the user's
 * code. Failures pass through as they are, and the inner step's disposer is returned unchanged.
 */
private fun <T> respondWithoutCode(
    step: (
        Envelope<T>,
        AuthContext,
        Context,
        (Either<Throwable, Envelope<Pair<RequestVerificationCode, SmsCodeChallenge>>>) -> Unit
    ) -> () -> Unit
): (
    Envelope<T>,
    AuthContext,
    Context,
    (Either<Throwable, Envelope<RespondSMSWithoutCode>>) -> Unit
) -> () -> Unit =
    { input, authContext, android, callback ->
        step(input, authContext, android) { inner ->
            callback(
                when (inner) {
                    is Left -> inner
                    is Right -> {
                        // Target and signup flag come from the original request; session and
                        // challenge info come from the SMS challenge.
                        val (verificationCode, challenge) = inner.value.result
                        inner.withSuccess(
                            RespondSMSWithoutCode(verificationCode.target, verificationCode.isSignup, challenge.session, challenge.challengeInfo)
                        )
                    }
                }
            )
        }
    }

/**
 * Captcha-capable SMS entry point. The captcha step must produce an SMS code challenge, otherwise
 * the callback gets the IllegalStateException from expectSmsCodeChallenge.
 */
val smsWithCaptchaBuilder: ProcessorBuilder<ActivityHolder<InitiateSms>, RespondSMSWithoutCode> =
    object : ProcessorBuilder<ActivityHolder<InitiateSms>, RespondSMSWithoutCode> {
        override val tag: String = "SmsWithCaptcha"

        // Order of calls: VerificationCodeStep1WithCaptcha, then the SMS challenge check, then the
        // conversion to RespondSMSWithoutCode.
        override fun build(): (
            Envelope<ActivityHolder<InitiateSms>>,
            AuthContext,
            Context,
            (Either<Throwable, Envelope<RespondSMSWithoutCode>>) -> Unit
        ) -> () -> Unit =
            respondWithoutCode(ProcessorOps.identity(expectSmsCodeChallenge(ProcessorOps.identity(VerificationCodeStep1WithCaptcha))))
    }

/**
 * zipInput pairs the original RequestVerificationCode with the challenge it returned. The lambda
 * just forwards all four arguments to that step under explicit parameter types.
 */
val verificationFlow: (
    Envelope<RequestVerificationCode>,
    AuthContext,
    Context,
    (Either<Throwable, Envelope<Pair<RequestVerificationCode, Challenge>>>) -> Unit
) -> () -> Unit =
    ProcessorOps.identity(RequestVerificationCode.Companion.zipInput()).let { step ->
        { input: Envelope<RequestVerificationCode>,
          authContext: AuthContext,
          android: Context,
          callback: (Either<Throwable, Envelope<Pair<RequestVerificationCode, Challenge>>>) -> Unit ->
            step(input, authContext, android, callback)
        }
    }

/**
 * Same chain as smsWithCaptchaBuilder, but it starts from verificationFlow with a plain
 * InitiateSms instead of an activity holder.
 */
private val smsBuilder: ProcessorBuilder<InitiateSms, RespondSMSWithoutCode> =
    object : ProcessorBuilder<InitiateSms, RespondSMSWithoutCode> {
        override val tag: String = "Sms"

        override fun build(): (
            Envelope<InitiateSms>,
            AuthContext,
            Context,
            (Either<Throwable, Envelope<RespondSMSWithoutCode>>) -> Unit
        ) -> () -> Unit =
            respondWithoutCode(ProcessorOps.identity(expectSmsCodeChallenge(ProcessorOps.identity(verificationFlow))))
    }

/**
 * Takes the code out of its ActivityHolder and requests a challenge for it. The holder is kept
 * beside the result, and rflatMap later drops it, leaving (code, challenge).
 */
val VerificationCodeStep1WithCaptcha: (
    Envelope<ActivityHolder<RequestVerificationCode>>,
    AuthContext,
    Context,
    (Either<Throwable, Envelope<Pair<RequestVerificationCode, Challenge>>>) -> Unit
) -> () -> Unit = ProcessorOps.identity(RequestVerificationCode.Companion).let { requestCode ->
    ProcessorOps.rflatMap(
        ProcessorOps.identity(
            { input: Envelope<ActivityHolder<RequestVerificationCode>>,
                       authContext: AuthContext,
                       android: Context,
                       callback: (Either<Throwable, Envelope<Challenge>>) -> Unit ->
                val resultCallback: (Either<Throwable, Envelope<Challenge>>) -> () -> Unit = { result ->
                    callback(result)
                    val disposable: () -> Unit = {}
                    disposable
                }
                // Reading input.result.value may throw. The throwable is caught and wrapped in a
                // ProcessorException that carries this input's descriptors.
                val code: Either<Throwable, RequestVerificationCode> = try {
                    Right(input.result.value)
                } catch (e: Throwable) {
                    Left(e)
                }
                // Failures to unwrap the input are reported as processor errors of this step.
                val checked: Either<Throwable, RequestVerificationCode> = when (code) {
                    is Right -> code
                    is Left -> Left(ProcessorException(code.value, input.descriptors))
                }
                // On failure the callback gets the Left at once and a no-op disposer is returned.
                // On success the unwrapped code is passed on in the same envelope through
                // withResult.
                when (checked) {
                    is Left -> resultCallback(Left(checked.value))
                    is Right -> requestCode(input.withResult(checked.value), authContext, android, callback)
                }
            }.zipInput()
        )
    ) { (holder, challenge): Pair<ActivityHolder<RequestVerificationCode>, Challenge> ->
        Right(holder.value to challenge)
    }
}

/**
 * Posts the action to the main looper handler. Because this is a var, callers can swap in another
 * scheduler; the handler is only read when the action is posted.
 */
var runOnMainLooper: (() -> Unit) -> Unit = { action -> mainLooperHandler.post { action() } }

/**
 * The main-looper Handler is created lazily on first use, so it is not read while runOnMainLooper
 * is initialised.
 */
val mainLooperHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

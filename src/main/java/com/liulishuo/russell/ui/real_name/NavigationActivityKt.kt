/*
 * Provides the shared helpers for the real-name and bind-mobile screens. Fragment arguments and a
 * per-id skip flag persist small values, and the Either constructors give fixed shapes for results
 * and sessions. A VerifyMobile challenge is turned into the Intent for the right screen, with
 * tracker fields set along the way. The step processors turn a BindMobileResult into an Intent
 * through a Single, marking it as the end of the login flow. Any returned disposer stops that
 * work.
 */
@file:JvmName("NavigationActivityKt")

package com.liulishuo.russell.ui.real_name

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import com.liulishuo.russell.AuthContext
import com.liulishuo.russell.AuthenticationResult
import com.liulishuo.russell.BindMobileSession
import com.liulishuo.russell.MaybeAuthenticationResult
import com.liulishuo.russell.ProcessorOps
import com.liulishuo.russell.ProcessorSuccess
import com.liulishuo.russell.RealName
import com.liulishuo.russell.RespondSMSWithoutCode
import com.liulishuo.russell.StepProcessor
import com.liulishuo.russell.StepProcessorApi
import com.liulishuo.russell.VerifyMobileWithoutCode
import com.liulishuo.russell.internal.DisposableList
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right
import com.liulishuo.russell.ui.TrackerImpl
import com.liulishuo.russell.ui.Tracker2
import com.liulishuo.russell.ui.Tracker
import com.liulishuo.russell.ui.category
import com.liulishuo.russell.ui.currentStatus
import com.liulishuo.russell.ui.source
import com.liulishuo.russell.ui.phone_auth.ali.AliLoginPhoneInfo
import com.liulishuo.russell.ui.phone_auth.ali.asIntent
import com.liulishuo.russell.ui.phone_auth.ali.tracker as phoneAuthTracker
import com.liulishuo.russell.AuthInvoker
import com.liulishuo.russell.withSuccess
import io.reactivex.Single

/**
 * Reads and writes nullable strings with the bundle's getString and putString, under the key it is
 * given.
 */
val argumentString: Arguments<String?> = Arguments({ getString(it) }, { k, s -> putString(k, s) })

/**
 * A key that is missing reads as the default false, because getBoolean is given that default.
 */
val argumentBoolean: FragmentArgumentDelegate<Boolean> = FragmentArgumentDelegate(false, { k, z -> getBoolean(k, z) }, { k, z -> putBoolean(k, z) })

/**
 * Makes a new Arguments for the parcelable type the caller asks for, using getParcelable and
 * putParcelable.
 */
fun <P : Parcelable> parcelable(): Arguments<P?> = Arguments({ getParcelable<P>(it) }, { k, parcelable -> putParcelable(k, parcelable) })

var Fragment.usingMobile: String? by argumentString

internal var Fragment.popConfirmed: Boolean by argumentBoolean

/**
 * Stores one flag per id in the private "Russell.RealName.Skipped" preferences; apply writes it in
 * the background, and userSkippedRealNameForId reads it back.
 */
fun Context.setUserSkippedRealNameForId(id: String, skipped: Boolean = true) {
    getSharedPreferences("Russell.RealName.Skipped", Context.MODE_PRIVATE).edit()
            .putBoolean(id, skipped).apply()
}

/**
 * Returns false for an id that was never stored.
 */
fun Context.userSkippedRealNameForId(id: String): Boolean = getSharedPreferences("Russell.RealName.Skipped", Context.MODE_PRIVATE).getBoolean(id, false)

/**
 * The keys "first" and "second" must match the ones bundleToPair reads.
 */
internal fun pairToBundle(pair: Pair<Parcelable, Long>): Bundle = Bundle().apply {
    putParcelable("first", pair.first)
    putLong("second", pair.second)
}

/**
 * Returns null when no parcelable is stored under "first"; a missing "second" reads as -1L, so the
 * bundle of {first=p} gives p to -1.
 */
internal fun <P : Parcelable> bundleToPair(bundle: Bundle): Pair<P, Long>? {
    val first = bundle.getParcelable<P>("first") ?: return null
    return first to bundle.getLong("second", -1L)
}

/**
 * Left carries the bind-mobile outcome and Right carries the authentication result, in the same
 * Either type.
 */
internal fun makeRealNameResult(status: RealName.Status, mobile: String): Either<BindMobileResult, AuthenticationResult> =
    Left(BindMobileResult(status, mobile))

internal fun makeAuthenticationResult(result: AuthenticationResult): Either<BindMobileResult, AuthenticationResult> =
    Right(result)

val tracker: Tracker = Tracker2 + TrackerImpl().apply { category = "russell_sdk_user_authentication" }

/**
 * The real-name tracker under the name that the screens use.
 */
val realNameTracker: Tracker get() = tracker

/**
 * The session is the outer Left; VerifyMobile is Right(Left) and RespondSMS is Right(Right).
 */
internal fun makeBindMobileSession(session: BindMobileSession): Either<BindMobileSession, Either<VerifyMobileWithoutCode, RespondSMSWithoutCode>> {
    return Left(session)
}

internal fun makeVerifyMobile(code: VerifyMobileWithoutCode): Either<BindMobileSession, Either<VerifyMobileWithoutCode, RespondSMSWithoutCode>> {
    return Right(Left(code))
}

internal fun makeRespondSms(code: RespondSMSWithoutCode): Either<BindMobileSession, Either<VerifyMobileWithoutCode, RespondSMSWithoutCode>> {
    return Right(Right(code))
}

/**
 * Returns null when the extra under AuthenticationResult's canonical class name is absent or is
 * not a Map.
 */
fun Intent.authenticationResult(): AuthenticationResult? =
    (getSerializableExtra(AuthenticationResult::class.java.canonicalName) as? Map<String, Any?>)?.let { AuthenticationResult(it) }

/**
 * A one-tap challenge with AliLoginPhoneInfo params opens the phone-auth screen and sets
 * phoneAuthTracker.source to "0". Other params open the verify screen with status "8". Any other
 * challenge type opens the verify screen with status "0" only when hasMobile is true, so a null
 * challengeInfo gives "1". Every branch then adds the default user, and back is enabled only when
 * it is non-null.
 */
fun MaybeAuthenticationResult.VerifyMobile.asIntent(context: Context, platform: String): Intent = run {
    if (challengeType == "ONETAP_VERIFY_MOBILE") {
        val info = challengeParams as? AliLoginPhoneInfo
        if (info != null) {
            phoneAuthTracker.source = "0"
            info.asIntent(context, "realNamePhoneAuthUI", platform).putExtra("verifyMobileSession", session)
        } else {
            tracker.currentStatus = "8"
            NavigationActivity.Launcher.verifyMobileIntent(null, session, RealNameUI.forVerified(false), platform, context)
        }
    } else {
        tracker.currentStatus = if (challengeInfo?.get("hasMobile") != true) "1" else "0"
        NavigationActivity.Launcher.verifyMobileIntent(null, session, RealNameUI.forVerified(false), platform, context)
    }
}.putExtra("rs_key_defaultUser", defaultUser).putExtra("rs_key_backEnabled", defaultUser != null)

fun StepProcessorApi.bindMobileResult(intent: (Context, BindMobileResult) -> Single<Intent>): () -> Unit {
    ProcessorOps.identity(BindMobileIntentTransformer)
    // builds the intent with [intent] and reports it, or its error, to the callback
    val processor: AuthContext.(BindMobileResult, Context, (Either<Throwable, Intent>) -> Unit) -> () -> Unit =
        { input, android, callback ->
            intent(android, input)
                .subscribe({ callback(Right(it)) }, { callback(Left(it)) })
                .let { disposable -> { disposable.dispose() } }
        }
    // The processor's returned closure disposes the Single's subscription, so cancelling the step
    // stops building the intent.
    return processStep(BindMobileIntentTransformer, AuthInvoker(processor))
}

/**
 * Wraps the identity processor so that each successful result carries an Intent marked with
 * "loginFinish" true, while errors pass through as Left.
 */
val authFlowProcessor: (ProcessorSuccess<BindMobileResult>, AuthContext, Context, (Either<Throwable, ProcessorSuccess<Intent>>) -> Unit) -> () -> Unit =
    ProcessorOps.identity(BindMobileIntentTransformer).let { processor ->
        { success, context, android, callback ->
            val disposable = DisposableList()
            // The inner processor's disposer is collected here; once the list is disposed, late
            // callbacks are dropped.
            disposable.add(processor(success, context, android) { inner ->
                if (!disposable.isDisposed) {
                    // An exception thrown while building or marking the intent is caught and
                    // becomes a Left instead of escaping the callback.
                    val attempt: Either<Throwable, Either<Throwable, Intent>> = try {
                        val intents: Either<Throwable, Intent> = when (inner) {
                            is Right -> Right(inner.value.result)
                            is Left -> inner
                        }
                        // the resulting intent marks the end of the login flow
                        val marked: Either<Throwable, Either<Throwable, Intent>> = try {
                            Right(when (intents) {
                                is Right -> Right(intents.value.putExtra("loginFinish", true))
                                is Left -> intents
                            })
                        } catch (e: Throwable) {
                            Left(e)
                        }
                        // The Left is rethrown so that the outer catch turns it into the same Left
                        // shape as other failures.
                        when (marked) {
                            is Left -> throw marked.value
                            is Right -> Right(marked.value)
                        }
                    } catch (e: Throwable) {
                        Left(e)
                    }
                    // Flattens the nested Either, so that any error at either level reaches the
                    // callback as a single Left.
                    val flattened: Either<Throwable, Intent> = when (attempt) {
                        is Left -> attempt
                        is Right -> attempt.value
                    }
                    // On success, inner.withSuccess forms the ProcessorSuccess<Intent> from the
                    // marked intent.
                    callback(when (flattened) {
                        is Left -> flattened
                        is Right -> inner.withSuccess(flattened.value)
                    })
                }
            })
            // Returning the list lets the caller cancel the inner processor.
            disposable
        }
    }

/**
 * Maps known platform names to numeric ids; an unknown name such as "apple" is returned unchanged.
 */
fun String.platformId(): String {
    return when(this) {
        "mobile" -> "0"
        "wechat" -> "1"
        "qq" -> "2"
        "weibo" -> "3"
        "huawei" -> "4"
        "password" -> "5"
        "one_tap" -> "6"
        else -> this
    }
}

fun String.asRussellJWT(): String = checkValue(this)

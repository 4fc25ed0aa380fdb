/*
 * Helpers for the phone-number login screen: reactive cleanup of typed numbers keyed on the
 * country code, validation, toasts and font lookup. It also turns one-shot sign-in results from
 * QQ, WeChat, Weibo and Huawei into OAuth requests. The consume* functions take each stored result
 * once through consumed(), and flatten() turns a Left into a stream error, so the stream fails on
 * a provider error or a missing appId. io() keeps a BehaviorSubject in step with a read stream and
 * a setter. loginIntent and loginEmail add login steps to an AuthContextPrelude by wrapping
 * callbacks in invokers.
 */
package com.liulishuo.russell.ui.real_name

import com.liulishuo.russell.RunOnMainLooper
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat
import com.hbb20.CountryCodePicker
import com.liulishuo.russell.AuthContextPrelude
import com.liulishuo.russell.AuthResponseNarrowing
import com.liulishuo.russell.InitiateOAuthCode
import com.liulishuo.russell.InitiateOAuthImplicit
import com.liulishuo.russell.MaybeAuthenticationResult
import com.liulishuo.russell.ProcessorOps
import com.liulishuo.russell.api.predef.PredefLoginApi
import com.liulishuo.russell.api.rxjava2.RxJava2Api
import com.liulishuo.russell.inherit
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right
import com.liulishuo.russell.internal.SyncState
import com.liulishuo.russell.internal.disposed
import com.liulishuo.russell.qq.QQLoginSession
import com.liulishuo.russell.ui.HuaweiResult
import com.liulishuo.russell.ui.R
import com.liulishuo.russell.wechat.WechatEventHandler
import com.liulishuo.russell.weibo.WeiboHandler
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject

/**
 * Emits a corrected number only when the typed text needs correcting for the latest country code.
 * For +86, text with a non-digit or more than 11 characters is stripped to digits and cut to 11,
 * so "138 0013 8000" becomes "13800138000". For other codes, text with any non-digit becomes
 * digits only. Text that already fits emits nothing.
 */
fun Observable<String>.validateWithCountryCode(
    code: Observable<String>
): Observable<String> {
    // Replays the last value, so each new country code re-subscribes and at once revalidates the
    // last typed text. autoConnect subscribes to the source only once, on first use.
    val shared: Observable<String> = replay(1).autoConnect()
    // switchMap drops the filter for the previous code whenever the code changes.
    return code.switchMap { countryCode ->
        when (countryCode) {
            "+86" -> shared.filter(NotValidPhoneLength).map(StripNonDigits).map(
                TruncateTo11
            )
            else -> shared.filter(ContainsNonDigit).map(DigitsOnly)
        }
    }
}

/**
 * Extension properties cannot have backing fields, so each of these keeps its value through the
 * named delegate.
 */
var PhoneNumberFragment.login: Login? by parcelable()

var PhoneNumberFragment.ui: String? by argumentString

var PhoneNumberFragment.useSkipButton: Boolean by argumentBoolean

var PhoneNumberFragment.config: PhoneNumberFragment.Config? by parcelable()

/**
 * Shows a short toast centred on screen with no offset.
 */
fun Context.toast(msg: String) {
    val toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT)
    toast.setGravity(Gravity.CENTER, 0, 0)
    toast.show()
}

/**
 * Resolves the string resource and shows it through the overload above.
 */
fun Context.toast(@StringRes resId: Int) = toast(getString(resId))

/**
 * Passes the font named by the theme's russellFont attribute to block. block is not called when
 * the attribute is unset or no font is loaded.
 */
fun Context.useRussellFont(block: (Typeface) -> Unit) {
    val array = obtainStyledAttributes(intArrayOf(R.attr.russellFont))
    val value = TypedValue().takeIf { array.getValue(0, it) }
    if (value != null) {
        val font = ResourcesCompat.getFont(this, value.resourceId)
        if (font != null) {
            block(font)
        }
    }
    // The TypedArray is recycled once the value has been read.
    array.recycle()
}

/**
 * Returns Right with the code prefixed, or Left with a localized message. For example, "+86" and
 * "13800138000" give "+8613800138000". For +86 the whole number must be 1 followed by exactly ten
 * digits; other codes only reject blank input.
 */
fun Context.validatePhoneNumber(code: String, number: String): Either<String, String> =
    when (code) {
        "+86" -> when {
            number.isBlank() -> Left(getString(R.string.phone_number_empty))
            Regex("1\\d{10}").matches(number) -> Right(code + number)
            else -> Left(getString(R.string.phone_number_invalid))
        }
        else ->
            if (number.isBlank()) Left(getString(R.string.phone_number_empty))
            else Right(code + number)
    }

/**
 * Chains the identity processor for InitiateOAuthCode with AuthResponseNarrowing through rflatMap,
 * then runs it as a Single for the given request and context.
 */
fun RxJava2Api.authorize(code: InitiateOAuthCode, android: Context): Single<MaybeAuthenticationResult> =
    toSingle(
        ProcessorOps.rflatMap(ProcessorOps.identity(InitiateOAuthCode), AuthResponseNarrowing),
        code,
        android
    )

/**
 * Same chain as above, for an implicit-flow request.
 */
fun RxJava2Api.authorize(implicit: InitiateOAuthImplicit, android: Context): Single<MaybeAuthenticationResult> =
    toSingle(
        ProcessorOps.rflatMap(ProcessorOps.identity(InitiateOAuthImplicit), AuthResponseNarrowing),
        implicit,
        android
    )

/**
 * Emits the picker at once on subscribe and again on each country change. Disposing clears the
 * change listener.
 */
fun CountryCodePicker.changes(): Observable<CountryCodePicker> = Observable.create { emitter ->
    setOnCountryChangeListener { emitter.onNext(this) }
    emitter.onNext(this)
    emitter.setCancellable { setOnCountryChangeListener(null) }
}

/**
 * Takes each pending QQ result once and fails the stream on an error result. A success becomes an
 * implicit-flow request built with the configured QQ appId.
 */
fun PredefLoginApi.consumeQQAuth(isSignup: Boolean = false): Observable<InitiateOAuthImplicit> =
    QQLoginSession.INSTANCE.result.consumed().flatten().map {
        // A missing appId throws inside map, which ends the stream with that error.
        val appId = requireNotNull(load().qq.appId) { "could not load qq appId" }
        InitiateOAuthImplicit("QQ", appId, it.accessToken, it.openId, isSignup)
    }

/**
 * Same as the QQ flow, but a WeChat success carries a code and becomes an authorization-code
 * request.
 */
fun PredefLoginApi.consumeWechatAuth(isSignup: Boolean = false): Observable<InitiateOAuthCode> =
    WechatEventHandler.results.consumed().flatten().map {
        val appId = requireNotNull(load().wechat.appId) { "could not load wechat appId" }
        InitiateOAuthCode("WECHAT", appId, it.code, isSignup)
    }

/**
 * Same as the QQ flow, with the Weibo uid in place of an openId.
 */
fun PredefLoginApi.consumeWeiboAuth(isSignup: Boolean = false): Observable<InitiateOAuthImplicit> =
    WeiboHandler.resultChannel.consumed().flatten().map {
        val appId = requireNotNull(load().weibo.appId) { "could not load weibo appId" }
        InitiateOAuthImplicit("WEIBO", appId, it.accessToken, it.uid, isSignup)
    }

/**
 * Builds a HUAWEI implicit request from a result already received. Any throw, including from a
 * null appId, access token or uid, is returned as Left rather than thrown.
 */
fun PredefLoginApi.fill(huawei: HuaweiResult, isSignup: Boolean = false): Either<Throwable, InitiateOAuthImplicit> =
    try {
        val appId = requireNotNull(load().huawei.appId) { "could not load huawei appId" }
        Right(InitiateOAuthImplicit("HUAWEI", appId, requireNotNull(huawei.accessToken), requireNotNull(huawei.uid), isSignup))
    } catch (e: Throwable) {
        Left(e)
    }

// Each tweak is best-effort; a failure in one is ignored and does not stop the others.
fun CountryCodePicker.fix(context: Context?) {
    try {
        // Swaps the picker's arrow icon. If the view is missing this throws, and the error is
        // swallowed.
        findViewById<ImageView>(com.hbb20.R.id.imageView_arrow).setImageResource(R.drawable.ic_country_code_arrow)
    } catch (e: Throwable) {
    }
    try {
        setDialogEventsListener(object : CountryCodePicker.DialogEventsListener {
            override fun onCcpDialogOpen(dialog: Dialog) {
                // Applies the dialog background each time the picker's dialog opens. A dialog
                // without a window is left as is.
                dialog.window?.setBackgroundDrawableResource(R.drawable.bg_country_code_dialog)
            }

            override fun onCcpDialogDismiss(dialogInterface: DialogInterface?) {}

            override fun onCcpDialogCancel(dialogInterface: DialogInterface?) {}
        })
    } catch (e: Throwable) {
    }
    try {
        // A null context skips the font.
        context?.useRussellFont { setDialogTypeFace(it) }
    } catch (e: Throwable) {
    }
}

/**
 * Emits each non-null value of the state once and then clears it, so a later subscriber does not
 * get the same result again. For example, if the value is R at subscribe time, R is emitted and
 * the value becomes null, and a resubscribe emits nothing until a new value arrives.
 */
fun <T : Any> SyncState<T?>.consumed(): Observable<T> = Observable.create { emitter ->
    val unsubscribe = pipe.subscribe { newValue ->
        if (newValue != null) {
            emitter.onNext(newValue)
            value = null
        }
    }
    // Disposing unsubscribes from the pipe.
    emitter.setCancellable(Canceller(unsubscribe))
    // The stored value is read after subscribing, so a value pushed through the pipe after this
    // point is still delivered.
    val current = value
    if (current != null) {
        emitter.onNext(current)
        value = null
    }
}

/**
 * Right values pass through, and the first Left ends the stream with its throwable. The cast
 * restores T, which FlattenOrError types as Any?.
 */
@Suppress("UNCHECKED_CAST")
fun <T> Observable<Either<Throwable, T>>.flatten(): Observable<T> =
    switchMap(FlattenOrError) as Observable<T>

// Left holds a value pushed from outside that is handed to `set`; Right holds the value last read from `get`.
fun <T> io(
    init: T,
    get: Observable<T>,
    set: (T) -> Unit
): Pair<BehaviorSubject<Either<T, T>>, Disposable> {
    // Starts as Right(init), so set is not called for the initial value.
    val subject = BehaviorSubject.createDefault<Either<T, T>>(Right(init))
    val disposables = CompositeDisposable()
    // Each read is paired with the subject's latest value. A read equal to a pending Left is
    // dropped as the echo of that write; anything else becomes Right. For example, after
    // onNext(Left(5)), a read of 5 leaves the subject at Left(5), while a read of 6 sets Right(6).
    @Suppress("UNCHECKED_CAST")
    val updates = get.withLatestFrom(subject, DistinctChange).switchMap(IdentityMapper) as Observable<Either<T, T>>
    disposables.add(updates.subscribe(subject::onNext))
    // Only Left values, which come from outside, reach set. Reads stored as Right never write
    // back.
    @Suppress("UNCHECKED_CAST")
    val pending = subject.filter(IsLeftFilter).map(EitherValueMapper) as Observable<T>
    disposables.add(pending.subscribe(set))
    // Disposing the returned Disposable stops both subscriptions; the subject is not completed.
    return subject to disposables
}

/**
 * Adds a login-intent step. Its invoker runs login with the Android context and the signup flag,
 * reports the Intent as Right or the error as Left, and returns a function that disposes the
 * subscription.
 */
fun AuthContextPrelude.loginIntent(login: Context.(Boolean) -> Single<Intent>): AuthContextPrelude =
    inherit { fork, _ ->
        fork {
            createStepFlow(LoginIntentProcessor)
            processStep(LoginIntentProcessor, LoginIntentInvoker { _, isSignup, android, callback ->
                val disposable = login(android, isSignup)
                    .subscribe(IntentSuccessConsumer(callback), IntentErrorConsumer(callback))
                // Cancelling the step disposes the Single, so a result that arrives later is not
                // passed to the callback.
                return@LoginIntentInvoker { disposable.dispose() }
            })
        }
    }

/**
 * Adds a step whose invoker hands login to RunOnMainLooper and then reports success straight away.
 * It does not wait for login to run or finish.
 */
fun AuthContextPrelude.loginEmail(login: (Context) -> Unit): AuthContextPrelude =
    inherit { fork, _ ->
        fork {
            createStepFlow(NotImplementedStepProcessor)
            processStep(NotImplementedStepProcessor, LoginEmailInvoker { _, _, android, callback ->
                RunOnMainLooper { login(android) }
                callback(Right(Unit))
                // Nothing is kept to cancel, so `disposed` serves as the cancel function.
                disposed
            })
        }
    }

/**
 * Replaces the text as editable and puts the cursor after the last character. length() is read
 * after setText, so it matches the text the view actually stored.
 */
fun EditText.setEditableAndSelectEnd(cs: CharSequence) {
    setText(cs, TextView.BufferType.EDITABLE)
    setSelection(length())
}

/*
 * Wraps the OneLogin SDK's callback APIs as Singles that time out, one for the masked number and
 * one for the token. login then runs a token flow through verification and the login processor,
 * and turns success into Right and any failure into a fallback Left intent. guardedBy lets events
 * through only while a Boolean gate's latest value is true. The other helpers are small utilities.
 */
package com.liulishuo.russell.ui.phone_auth.ali

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.SpannableStringBuilder
import android.view.Gravity
import android.widget.Toast
import com.geetest.onelogin.OneLoginHelper
import com.geetest.onelogin.listener.SecurityPhoneListener
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right
import com.liulishuo.russell.ui.R
import com.liulishuo.russell.ui.Tracker
import com.liulishuo.russell.ui.loginProcessor
import com.liulishuo.russell.ui.real_name.LoginIntentProcessor
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.disposables.Disposable
import io.reactivex.Observable
import org.json.JSONObject
import java.util.WeakHashMap
import java.util.concurrent.TimeUnit

/**
 * Maps OneLogin's SIM operator code to a (terms URL, terms title, vendor tag) triple. Any code
 * other than CT or CU, including an unknown one, gets the same triple as CM.
 */
private fun Context.getAgreement(): Triple<String, String, String> {
    return OneLoginHelper.with().getSimOperator(this).let {
        when (it) {
            "CM" -> Triple(
                "https://wap.cmpassport.com/resources/html/contract.html",
                "中国移动认证服务条款",
                "CMCC"
            )
            "CT" -> Triple(
                "https://e.189.cn/sdk/agreement/detail.do?hidetop=true",
                "天翼账号认证服务条款",
                "CTCC"
            )
            "CU" -> Triple(
                "https://opencloud.wostore.cn/authz/resource/html/disclaimer.html?",
                "联通统一认证服务条款",
                "CUCC"
            )
            else -> Triple(
                "https://wap.cmpassport.com/resources/html/contract.html",
                "中国移动认证服务条款",
                "CMCC"
            )
        }
    }
}

/**
 * Weak keys let an entry vanish once its owner is garbage collected, so recording a time never
 * keeps an object alive.
 */
private val firstShownTimes = WeakHashMap<Any, Long>()

/**
 * 记录并返回当前对象首次展示的时间
 */
internal fun Any.firstShownTime(): Long {
    // The time is stored only on the first call for a key. Later calls with that key, or with an
    // equal one, return the stored value.
    return firstShownTimes.getOrPut(this) { System.currentTimeMillis() }
}

internal fun requestMaskedPhone(context: Context, tracker: Tracker, timeout: Int): Single<LoginPhoneInfo> {
    // The timeout adds 100 ms of slack to the caller's value. With timeout 3000, the Single fails
    // with TimeoutException after 3100 ms, and later SDK callbacks find the emitter disposed.
    return Single.create(SingleOnSubscribe { emitter: SingleEmitter<LoginPhoneInfo> ->
        tracker.trackAction("pre_login")
        val startTime = System.currentTimeMillis()
        OneLoginHelper.with().requestSecurityPhone(object : SecurityPhoneListener {
            override fun onSuccess(securityPhone: String?) {
                tracker.trackAction(
                    "pre_login_success",
                    mapOf("duration" to (System.currentTimeMillis() - startTime).toString())
                )
                // Tracking still happens after disposal, but a disposed emitter must not receive a
                // result.
                if (!emitter.isDisposed) {
                    if (securityPhone != null) {
                        emitter.onSuccess(LoginPhoneInfo().apply {
                            phoneNumber = securityPhone
                            val triple = context.getAgreement()
                            protocolUrl = triple.first
                            protocolName = triple.second
                            vendor = triple.third
                        })
                    } else {
                        // The SDK can report success with a null number. That case becomes an
                        // error, so subscribers never get an empty phone.
                        emitter.onError(
                            GeeTestPhoneAuthGetMaskedPhoneFailed(
                                null,
                                "null LoginPhoneInfo"
                            )
                        )
                    }
                }
            }

            override fun onFailed(securityPhoneRet: JSONObject?) {
                tracker.trackAction(
                    "pre_login_failed",
                    mapOf(
                        "duration" to (System.currentTimeMillis() - startTime).toString(),
                        "pre_login_failed_reason" to securityPhoneRet.toString()
                    )
                )
                if (!emitter.isDisposed) {
                    emitter.onError(
                        GeeTestPhoneAuthGetMaskedPhoneFailed(
                            TokenResult().also {
                                // From the failure JSON, errorCode becomes the code and metadata
                                // becomes the message. A null JSON gives null for both.
                                it.code = securityPhoneRet?.optString("errorCode")
                            },
                            securityPhoneRet?.optString("metadata")
                        )
                    )
                }
            }
        })
    }).timeout(timeout.toLong() + 100, TimeUnit.MILLISECONDS)
}

internal fun requestLoginToken(timeout: Int): Single<TokenResult> {
    // Uses the same 100 ms slack as requestMaskedPhone. Each subscription starts a new token
    // request.
    return Single.create(RequestTokenOnSubscribe).timeout(
        timeout.toLong() + 100,
        TimeUnit.MILLISECONDS
    )
}

internal fun <T> Observable<T>.guardedBy(gate: Observable<Boolean>): Observable<T> {
    // withLatestFrom drops items that arrive before the gate has emitted anything. After that,
    // each item is paired with the gate's latest value, and only items paired with true survive
    // the flatMap.
    return this.withLatestFrom(gate, GatedEmissionFunction<T>()).flatMap(IdentityObservableMapper<T>())
}

/**
 * onErrorResumeNext turns any failure in the token, verification or login steps into a Left
 * carrying the LoginIntentProcessor intent. So the subscribe error callback runs only if building
 * that fallback fails. Disposing the returned Disposable stops the chain.
 */
internal fun PhoneAuthActivity.login(
    token: PhoneAuthActivity.TokenCallbacks.TokenFlowTransformer,
    onError: PhoneAuthActivity.(Throwable) -> Unit = LoginErrorAction
): Disposable = token
    .flatMap { verifyToken(it) }
    .observeOn(AndroidSchedulers.mainThread())
    .flatMap { toSingle(loginProcessor, it, this) }
    .observeOn(AndroidSchedulers.mainThread())
    .map<Either<Intent, Intent>>(SuccessIntentMapper)
    .onErrorResumeNext { _: Throwable -> toSingle(LoginIntentProcessor, false, this).map<Either<Intent, Intent>>(ErrorIntentMapper) }
    .observeOn(AndroidSchedulers.mainThread())
    .subscribe({ either ->
        when (either) {
            is Left -> {
                // The fallback intent is started with FORWARD_RESULT, so the activity it opens can
                // answer this activity's caller. This activity then finishes.
                val intent = either.value
                Toast.makeText(this@login, R.string.login_failed, Toast.LENGTH_SHORT).apply {
                    setGravity(Gravity.CENTER, 0, 0)
                    show()
                }
                tracker.trackAction(
                    "login_error",
                    mapOf(
                        "login_platform" to "6"
                    )
                )
                startActivity(
                    intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
                )
                finish()
            }
            is Right -> {
                // The intent from the login processor becomes this activity's RESULT_OK result.
                val intent = either.value
                tracker.trackAction(
                    "login_succeed",
                    mapOf(
                        "login_platform" to "6",
                        "provider" to "1"
                    )
                )
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
    }, { t ->
        Toast.makeText(this@login, R.string.login_failed, Toast.LENGTH_SHORT).apply {
            setGravity(Gravity.CENTER, 0, 0)
            show()
        }
        tracker.trackAction(
            "login_error",
            mapOf(
                "login_platform" to "6"
            )
        )
        // The toast and tracking run first. Then the handler runs, which is LoginErrorAction
        // unless the caller passed another.
        onError(t)
    })

internal fun SpannableStringBuilder.rsAppend(
    text: CharSequence,
    what: Any,
    flags: Int
): SpannableStringBuilder {
    // The three-argument append exists only from API 21. Below that, the text is appended and the
    // span is set over the new range: length 4 plus "ab" gives the span [4, 6).
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        this.append(text, what, flags)
    } else {
        val start = this.length
        this.append(text)
        setSpan(what, start, this.length, flags)
        this
    }
}

/**
 * 去掉首尾的《》
 */
internal fun String.removeAngularBrackets(): String {
    // Removes at most one mark at each end. 《条款》 becomes 条款, and a lone 《 becomes empty.
    var ret = this
    if (ret.startsWith("《")) {
        ret = ret.substring(1.coerceAtMost(ret.length))
    }
    if (ret.endsWith("》")) {
        ret = ret.substring(0, (ret.length - 1).coerceAtLeast(0))
    }
    return ret
}

/**
 * Keeps the order and drops pairs whose value is null: [a to 1, b to null] gives [a to 1].
 */
internal fun <K, V> List<Pair<K, V?>>.nonNullValues(): List<Pair<K, V>> {
    return ArrayList<Pair<K, V>>().also { results ->
        forEach { (k: K, v: V?) ->
            ((if (v != null) k to v else null)?.let(results::add))
        }
    }
}

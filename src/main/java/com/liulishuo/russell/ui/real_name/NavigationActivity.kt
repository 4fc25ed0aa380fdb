/*
 * Runs a multi-screen mobile-number flow in one of three modes, chosen by the intent's "type"
 * extra: 0 verifies a mobile against a session, 1 binds a mobile with a token, and 2 sends an SMS
 * code. A phone-number screen yields a number, and processGoNext builds the matching request
 * Single and pushes it into processRespondSMSSubject. That pipeline stores each response in
 * State's per-mobile maps together with the time the request started, then opens the
 * verification-code screen or a dialog. An entered code goes through onCodeEntered and
 * respondVerificationCode to onSuccess. Failures from every pipeline go to onError. State is saved
 * and restored across recreation, and env must be assigned before any instance is constructed.
 */
package com.liulishuo.russell.ui.real_name

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.liulishuo.russell.AuthenticationResult
import com.liulishuo.russell.BindFinal
import com.liulishuo.russell.BindParams
import com.liulishuo.russell.BindMobileCode
import com.liulishuo.russell.BindMobileSession
import com.liulishuo.russell.ClientConfig
import com.liulishuo.russell.InitAliVerify
import com.liulishuo.russell.MaybeAuthenticationResult
import com.liulishuo.russell.InitiateSms
import com.liulishuo.russell.ProcessorException
import com.liulishuo.russell.RealName
import com.liulishuo.russell.RespondSMSWithoutCode
import com.liulishuo.russell.StepProcessorUtils
import com.liulishuo.russell.AuthInvoker
import com.liulishuo.russell.StepProcessorApi
import com.liulishuo.russell.VerifyMobileApi
import com.liulishuo.russell.VerifyMobileWithoutCode
import com.liulishuo.russell.api.rxjava2.RxJava2Api
import com.liulishuo.russell.bindStep
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right
import com.liulishuo.russell.network.RussellException
import com.liulishuo.russell.qq.QQLoginSession
import com.liulishuo.russell.smsWithCaptchaBuilder
import com.liulishuo.russell.findRootCause
import com.liulishuo.russell.ui.ProgressFragment
import com.liulishuo.russell.ui.R
import com.liulishuo.russell.ui.RussellTrackable
import com.liulishuo.russell.ui.Tracker
import com.liulishuo.russell.ui.loginProcessor
import com.liulishuo.russell.ui.phone_auth.ali.phoneAuthIntent
import com.liulishuo.russell.ui.scene
import com.liulishuo.russell.ui.failure
import com.liulishuo.russell.ui.trackPromptStatus
import com.liulishuo.russell.ui.trackVerifyMobileStatus
import com.liulishuo.russell.weibo.WeiboHandlerProvider
import com.sina.weibo.sdk.WbSdk
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observer
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.Executor
import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.persistentHashMapOf
import app.russell.request.RequestExecutor
import com.tencent.tauth.Tencent

/**
 * ClientConfig members forward to the companion's env, which is read once during construction, and
 * network is overridden further down. StepProcessorApi comes from createSwizzle(), and tracking is
 * delegated to realNameTracker, which is also what fragments inherit in onAttachFragment.
 */
open class NavigationActivity : AppCompatActivity(), PhoneNumberFragment.PhoneNumberCallback,
    VerificationCodeFragment.ActivityCallbacks,
    BindMobilePromptFragment.Listener,
    RussellDialog.ButtonResultListener, ClientConfig by env, RxJava2Api,
    StepProcessorApi by StepProcessorApi.Companion.createSwizzle(),
    RussellTrackable by RussellTrackable.create(realNameTracker) {
    companion object {
        /**
         * Class delegation reads this property while the activity is being constructed. If it has
         * not been assigned by then, creating the activity throws
         * UninitializedPropertyAccessException.
         */
        lateinit var env: ClientConfig

        /**
         * A single handler shared by all instances, and a no-op by default. onError passes it the
         * original throwable, not the unwrapped root cause, for every error it does not turn into
         * a dialog or a return to login.
         */
        var errorHandler: (NavigationActivity, Throwable) -> Unit = { _: NavigationActivity, _: Throwable -> }
    }

    /**
     * Registers three processors on the InitAliVerify step. The first maps the input and records
     * "present_ali_verify" before the step runs. The other two map the result and record success
     * only for Right and failure only for Left. Each passes its value through unchanged. Tracking
     * is posted through runOnUiThread so it runs on the main thread whichever thread the step
     * uses.
     */
    init {
        // track the Ali verification steps
        processStep(InitAliVerify, AuthInvoker(StepProcessorUtils.mapInput(createStepFlow(InitAliVerify)) { verify: InitAliVerify ->
            runOnUiThread { currentTracker().trackAction("present_ali_verify") }
            verify
        }))
        processStep(InitAliVerify, AuthInvoker(StepProcessorUtils.mapResult(createStepFlow(InitAliVerify)) { result: Either<Throwable, InitAliVerify.Response> ->
            if (result is Right) {
                runOnUiThread { currentTracker().trackAction("click_validate_ali_verify_success") }
            }
            result
        }))
        processStep(InitAliVerify, AuthInvoker(StepProcessorUtils.mapResult(createStepFlow(InitAliVerify)) { result: Either<Throwable, InitAliVerify.Response> ->
            if (result is Left) {
                runOnUiThread { currentTracker().trackAction("click_validate_ali_verify_failed") }
            }
            result
        }))
    }

    /**
     * The "type" extra picks the mode that State.readIntent reads back: 1 binds a mobile with a
     * token, 2 starts an SMS login whose ui is built from the Login and carries no token, and 0
     * verifies a mobile with a session plus an optional token and platform.
     */
    object Launcher {
        fun bindMobileIntent(token: String, ui: RealNameUI, context: Context): Intent =
            Intent(context, NavigationActivity::class.java).putExtra("type", 1)
                .putExtra("ui", ui).putExtra("token", token)

        fun loginIntent(context: Context, login: Login): Intent =
            Intent(context, NavigationActivity::class.java).putExtra("type", 2)
                .putExtra("ui", RealNameUI.forLogin(login))

        fun verifyMobileIntent(
            token: String?,
            session: String,
            ui: RealNameUI,
            platform: String?,
            context: Context
        ): Intent =
            Intent(context, NavigationActivity::class.java).putExtra("type", 0)
                .putExtra("ui", ui).putExtra("session", session).putExtra("token", token)
                .putExtra("platform", platform)
    }

    /**
     * Carries an AuthenticationResult when the user skips with a default user. onCreate subscribes
     * two chains to it: one shows the security message and the other completes the login and
     * finishes.
     */
    private val authResultSubject = PublishSubject.create<AuthenticationResult>()
    /**
     * Collects every subscription made by the field initializers and by onCreate. All of them are
     * disposed together in onDestroy.
     */
    private val onDestroyDisposable = CompositeDisposable()

    /**
     * Lets onPhoneNumberConfirmed replay a stored challenge as ((mobile, original request time),
     * response) without a network call. The stream is merged into processRespondSMSSubject's
     * pipeline, so cached and fresh responses are handled by the same subscriber.
     */
    private val processVerifyMobileSubject = PublishSubject.create<Pair<Pair<String, Long>, Either<BindMobileSession, Either<VerifyMobileWithoutCode, RespondSMSWithoutCode>>>>()

    /**
     * Accepts (request Single, mobile) pairs from processGoNext and subscribes to each request in
     * flatMap. The progress session is shown while the request runs and dismissed when it ends,
     * and results are moved to the main thread through an executor that wraps runOnUiThread. Each
     * result is tagged with the mobile and the request time before it reaches the shared
     * subscriber.
     */
    private val processRespondSMSSubject: Observer<Pair<Single<Either<BindMobileSession, Either<VerifyMobileWithoutCode, RespondSMSWithoutCode>>>, String>> =
        PublishSubject.create<Pair<Single<Either<BindMobileSession, Either<VerifyMobileWithoutCode, RespondSMSWithoutCode>>>, String>>().apply {
            // With DROP, items that arrive while the downstream has no outstanding demand are
            // discarded. After the merge, any error reaches onError, and retry() resubscribes so
            // that later numbers are still processed.
            toFlowable(BackpressureStrategy.DROP)
                .flatMap { (single, mobile) ->
                    val requestTime = System.currentTimeMillis()
                    single.toFlowable()
                        .observeOn(Schedulers.from(Executor { runOnUiThread(it) }))
                        .doOnSubscribe {
                            state.progressSession?.show(supportFragmentManager)
                        }
                        .doFinally {
                            state.progressSession?.dismiss(supportFragmentManager)
                        }
                        .map { (mobile to requestTime) to it }
                        .onErrorResumeNext { err: Throwable ->
                            val cause = (err as? ProcessorException)?.findRootCause() ?: err
                            var recovered: Pair<Pair<String, Long>, Either<BindMobileSession, Either<VerifyMobileWithoutCode, RespondSMSWithoutCode>>>? = null
                            // a code was already sent for this mobile: reuse the stored session
                            if (cause is RussellException && cause.code == "1003") {
                                val t = findVerifyMobileWithoutCode(mobile)
                                if (t != null) {
                                    val (v, ts) = t
                                    recovered = (mobile to ts) to v
                                }
                            }
                            // Recovery keeps the stored timestamp, so the countdown continues from
                            // the first send. For example, a code sent 25 s earlier resumes at 35
                            // s. Any other failure, or a missing stored entry, re-raises the
                            // original err rather than the unwrapped cause.
                            recovered?.let { Flowable.just(it) } ?: Flowable.error(err)
                        }
                }
                .mergeWith(processVerifyMobileSubject.toFlowable(BackpressureStrategy.DROP))
                .doOnError(this@NavigationActivity::onError)
                .retry()
                .subscribe { (args, value) ->
                    val (mobile, ts) = args
                    // The challenge info comes from whichever of the three response shapes
                    // arrived. orEmpty() is applied to it before it is wrapped in
                    // VerifyCode.ChallengeInfo, so the status and message checks below work for
                    // every shape.
                    val challengeInfo = VerifyMobileApi.VerifyCode.ChallengeInfo(
                        when (value) {
                            is Left -> value.value.challengeInfo
                            is Right -> when (val deeper = value.value) {
                                is Left -> deeper.value.challengeInfo
                                is Right -> deeper.value.challengeInfo
                            }
                        }.orEmpty()
                    )

                    // The response shape decides which State map receives the entry.
                    // PersistentMap.put returns a new map, so the result must be assigned back. A
                    // second response for the same mobile replaces the older entry and its
                    // timestamp. In the verify shape, the tracked status maps Bound to "0", Free
                    // to "1" and OAuthBindable to "2"; any other status, and every SMS response,
                    // is tracked as null.
                    when (value) {
                        is Left -> {
                            state.bindMobileSessions = state.bindMobileSessions.put(mobile, value.value to ts)
                            realNameTracker.trackVerifyMobileStatus("1")
                        }
                        is Right -> when (val deeper = value.value) {
                            is Left -> {
                                state.verifyMobileWithoutCodes = state.verifyMobileWithoutCodes.put(mobile, deeper.value to ts)
                                realNameTracker.trackVerifyMobileStatus(
                                    when (challengeInfo.status) {
                                        VerifyMobileApi.Status.Bound -> "0"
                                        VerifyMobileApi.Status.Free -> "1"
                                        VerifyMobileApi.Status.OAuthBindable -> "2"
                                        else -> null
                                    }
                                )
                            }
                            is Right -> {
                                realNameTracker.trackVerifyMobileStatus(null)
                                state.respondSMSWithoutCodes = state.respondSMSWithoutCodes.put(mobile, deeper.value to ts)
                            }
                        }
                    }

                    // An empty message is treated the same as no message.
                    val boundMessage = challengeInfo.message?.takeIf { it.isNotEmpty() }

                    // A Bound status with a message opens the "freelyBound" dialog instead of the
                    // code screen. The dialog is skipped while finishing or when a code screen
                    // already exists, but the tracking call still runs. Pressing its button later
                    // opens the code screen with the remaining TTL through onButtonClicked.
                    if (challengeInfo.status == VerifyMobileApi.Status.Bound && boundMessage != null) {
                        if (!isFinishing && supportFragmentManager.findFragmentByTag(VerificationCodeFragment::class.java.canonicalName) == null) {
                            val dialog = RussellDialog.newInstance("freelyBound", boundMessage, listOf(getString(R.string.sure)))
                            // The mobile is attached both as the "alreadySentMobile" argument and
                            // through usingMobile. onButtonClicked reads usingMobile.
                            dialog.arguments = (dialog.arguments ?: Bundle()).apply { putString("alreadySentMobile", mobile) }
                            dialog.usingMobile = mobile
                            dialog.show(supportFragmentManager, "freelyBound")
                        }
                        currentTracker().trackAction("continue_to_verify")
                    } else {
                        // The countdown is the part of 60 seconds not yet used. A request sent 15
                        // s ago gives 45, and one older than 60 s gives 0.
                        goToVerificationCode(ts.seconds(), mobile)
                    }
                }
                .let(onDestroyDisposable::add)
        }

    /**
     * Receives the code-submission Singles from onCodeEntered. Each result then runs a second
     * processor: authFlowProcessor for a bind result (Left) or loginProcessor for a login result
     * (Right). The output is paired with the original result and handed to onSuccess. Progress is
     * shown for the whole chain, errors go to onError, and retry() keeps the subject usable.
     */
    private val respondVerificationCode: Observer<Single<Either<BindMobileResult, AuthenticationResult>>> =
        PublishSubject.create<Single<Either<BindMobileResult, AuthenticationResult>>>().apply {
            toFlowable(BackpressureStrategy.DROP)
                .flatMap { single ->
                    single.flatMap { result ->
                        val step = when (result) {
                            is Left -> toSingle(authFlowProcessor, result.value, this@NavigationActivity)
                            is Right -> toSingle(loginProcessor, result.value, this@NavigationActivity)
                        }
                        // The second processor is subscribed on the main thread. Its output is
                        // paired with the first result so that onSuccess receives both the result
                        // and the Intent.
                        step.map { result to it }.subscribeOn(AndroidSchedulers.mainThread())
                    }
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe {
                            state.progressSession?.show(supportFragmentManager)
                        }
                        .doFinally {
                            state.progressSession?.dismiss(supportFragmentManager)
                        }
                        .toFlowable()
                }
                .doOnError(this@NavigationActivity::onError)
                .retry()
                .subscribe { (value, intent) ->
                    onSuccess(value, intent)
                }
                .let(onDestroyDisposable::add)
        }

    /**
     * Holds mode inputs and per-mobile challenges. It is written by the pipelines above and
     * persisted through onSaveInstanceState.
     */
    internal val state = State()

    /**
     * True only when promptBindPlatform is set, platformId() of it differs from the string itself,
     * and backEnabled() holds. It decides the skip button and lets onBackPressed skip the
     * root-screen check.
     */
    private fun maybeAuthWithOAuth(): Boolean {
        val current = state.promptBindPlatform
        return current != null && current.platformId() != current && backEnabled()
    }

    /**
     * Reads "rs_key_backEnabled" and treats a missing extra or a null intent as false.
     */
    private fun backEnabled(): Boolean = intent?.getBooleanExtra("rs_key_backEnabled", false) == true

    /**
     * True only when realNameTracker.scene() returns "9". It widens when the default screen may be
     * left and whether its back button is enabled.
     */
    private fun shouldShowVerifyMobileLeaveConfirm(): Boolean = realNameTracker.scene() == "9"

    /**
     * Replaces the prompt with a phone-number screen that has a back button, and adds it to the
     * back stack so that back returns to the prompt. commitAllowingStateLoss lets the commit
     * proceed even after state has been saved.
     */
    override fun onUpdateMobileRequested(fragment: BindMobilePromptFragment) {
        supportFragmentManager.beginTransaction().setCustomAnimations(
            R.animator.slide_in,
            R.animator.fade_out,
            R.animator.fade_in,
            R.animator.slide_out
        ).replace(
            R.id.content,
            PhoneNumberFragment().also {
                it.config =
                    PhoneNumberFragment.Config(
                        backButtonEnabled = true,
                        title = R.string.russell_phone_number_fragment_hint_2,
                        msg = getString(R.string.russell_phone_number_fragment_description_2)
                    )
            },
            PhoneNumberFragment::class.java.canonicalName
        ).addToBackStack(PhoneNumberFragment::class.java.canonicalName).commitAllowingStateLoss()
    }

    override fun onBackRequested(fragment: BindMobilePromptFragment) {
        onBackPressed()
    }

    /**
     * The stored entry is looked up in the map for the current mode. For example, an entry stored
     * 30,000 ms ago is replayed through processVerifyMobileSubject, while one stored 70,000 ms ago
     * leads to a new request through processGoNext.
     */
    override fun onPhoneNumberConfirmed(
        fragment: PhoneNumberFragment,
        number: String
    ) {
        // a code sent less than a minute ago is still valid
        findVerifyMobileWithoutCode(number)
            ?.takeIf { System.currentTimeMillis() - it.second < 60000 }
            ?.let { (t, ts) ->
                processVerifyMobileSubject.onNext((number to ts) to t)
                // This is a non-local return from the inline let, so processGoNext is not reached.
                return
            }
        processGoNext(number)
    }

    /**
     * When the skip button is in use and the intent carries "rs_key_defaultUser", that user's
     * result is emitted to authResultSubject, which logs in and finishes, instead of going back.
     */
    override fun onBackPressed(fragment: PhoneNumberFragment) {
        if (fragment.useSkipButton) {
            val defaultUser = intent?.getParcelableExtra<MaybeAuthenticationResult.Success>("rs_key_defaultUser")
            if (defaultUser != null) {
                authResultSubject.onNext(defaultUser.result)
                return
            }
        }
        onBackPressed()
    }

    /**
     * Builds the code request for the current mode, and every branch maps its response into the
     * shared three-way Either. Mode 0 needs the intent's session, mode 1 needs the token, and mode
     * 2 needs neither. A missing input or an unknown mode reports through onError and sends
     * nothing. Resend requests come through here too, so they overwrite the stored entry and its
     * timestamp.
     */
    private fun processGoNext(mobile: String) {
        val single: Single<Either<BindMobileSession, Either<VerifyMobileWithoutCode, RespondSMSWithoutCode>>>? =
            when (state.type) {
                0 -> {
                    val session = state.processBindMobileSession
                    if (session == null) {
                        onError(IllegalStateException("Could not find session"))
                        return
                    }
                    toSingle(MaybeAuthenticationResult.VerifyMobile(session, null, "VERIFY_MOBILE", null, null)
                        .processor, this, mobile)
                        .map { makeVerifyMobile(it) }
                }
                1 -> {
                    val token = state.processToken
                    if (token == null) {
                        onError(IllegalStateException("Could not find token"))
                        return
                    }
                    toSingle(bindStep, BindMobileCode(mobile, token, false), this)
                        .map { makeBindMobileSession(it) }
                }
                2 -> {
                    toSingle(smsWithCaptchaBuilder, this, InitiateSms(mobile, true))
                        .map { makeRespondSms(it) }
                }
                else -> null
            }
        // Only processRespondSMSSubject's pipeline subscribes to the Single, which gives it the
        // progress, recovery and storage steps.
        if (single != null) {
            processRespondSMSSubject.onNext(single to mobile)
            return
        }
        onError(IllegalStateException("type = ${state.type}"))
    }

    /**
     * The displayed number is the mobile from the stored response for the current mode, falling
     * back to the raw input. An existing code screen is reconfigured in place, for example after a
     * resend or the "freelyBound" dialog, so it is not stacked twice.
     */
    private fun goToVerificationCode(countdown: Int, mobile: String) {
        val displayMobile = when (state.type) {
            0 -> state.verifyMobileWithoutCodes[mobile]?.first?.mobile
            1 -> state.bindMobileSessions[mobile]?.first?.mobile
            2 -> state.respondSMSWithoutCodes[mobile]?.first?.mobile
            else -> null
        } ?: mobile
        val existing = supportFragmentManager
            .findFragmentByTag(VerificationCodeFragment::class.java.canonicalName) as? VerificationCodeFragment
        if (existing != null) {
            existing.config = VerificationCodeFragment.Config(displayMobile, countdown)
            existing.usingMobile = mobile
        } else {
            supportFragmentManager.beginTransaction().setCustomAnimations(
                R.animator.slide_in,
                R.animator.fade_out,
                R.animator.fade_in,
                R.animator.slide_out
            ).replace(
                R.id.content,
                VerificationCodeFragment().also {
                    it.config = VerificationCodeFragment.Config(displayMobile, countdown)
                    it.usingMobile = mobile
                },
                VerificationCodeFragment::class.java.canonicalName
            ).addToBackStack(VerificationCodeFragment::class.java.canonicalName).commitAllowingStateLoss()
        }
    }

    override fun onBackClick(fragment: VerificationCodeFragment) {
        onBackPressed()
    }

    /**
     * Returns the remaining seconds for the stored entry of the current mode. It returns null when
     * there is no entry, and onButtonClicked then reports an error.
     */
    private fun getCodeTTL(usingMobile: String): Int? =
        when (state.type) {
            0 -> state.verifyMobileWithoutCodes[usingMobile]
            1 -> state.bindMobileSessions[usingMobile]
            2 -> state.respondSMSWithoutCodes[usingMobile]
            else -> null
        }?.second?.seconds()

    /**
     * Resending repeats the request for the mobile the screen is using. If that mobile is null,
     * nothing happens.
     */
    override fun onResendRequested(fragment: VerificationCodeFragment) {
        fragment.usingMobile?.also { usingMobile ->
            processGoNext(usingMobile)
        }
    }

    /**
     * Looks up the map matching state.type and rewraps the stored response into the shared Either
     * together with its original timestamp. It returns null for an unknown mode or an unknown
     * mobile.
     */
    private fun findVerifyMobileWithoutCode(mobile: String): Pair<Either<BindMobileSession, Either<VerifyMobileWithoutCode, RespondSMSWithoutCode>>, Long>? =
        when (state.type) {
            0 -> state.verifyMobileWithoutCodes[mobile]?.let { (code, ts) -> makeVerifyMobile(code) to ts }
            1 -> state.bindMobileSessions[mobile]?.let { (session, ts) -> makeBindMobileSession(session) to ts }
            2 -> state.respondSMSWithoutCodes[mobile]?.let { (code, ts) -> makeRespondSms(code) to ts }
            else -> null
        }

    /**
     * Sets RESULT_OK with the follow-up Intent, then stores the result's token in processToken so
     * that later requests through network carry it. The "login_succeed" event is skipped in mode 1
     * and "binding_success" is skipped in mode 2.
     */
    fun onSuccess(
        r: Either<BindMobileResult, AuthenticationResult>,
        intent: Intent
    ) {
        setResult(Activity.RESULT_OK, intent)

        state.processToken = when (r) {
            is Left -> r.value.token
            is Right -> r.value.accessToken
        }

        state.takeIf { it.type != 1 }?.promptBindPlatform?.platformId()?.also { platform ->
            currentTracker().trackAction("login_succeed", mapOf("login_platform" to platform))
        }

        if (state.type != 2) {
            currentTracker().trackAction("binding_success")
        }

        // When the ui has no EULA intent but has both a mobile and a message (the prompt screen
        // from obtainInformation), the activity switches to mode 1. It pops back to the first
        // back-stack entry, refreshes the prompt with the mobile and message from the result, and
        // stays open. A login result has no message, so the prompt keeps its current message.
        state.processUserInfoNotify?.also { ui ->
            if (ui.eulaIntent == null && ui.mobile != null && ui.msg != null) {
                state.type = 1
                supportFragmentManager.also {
                    // The fragment work is skipped after state has been saved, but the mode switch
                    // and the toast still happen.
                    if (!it.isStateSaved) {
                        it.getBackStackEntryAt(0)?.also { entry ->
                            it.popBackStack(entry.id, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                            (it.findFragmentByTag(BindMobilePromptFragment::class.java.canonicalName) as? BindMobilePromptFragment)
                                ?.apply {
                                    tracker.trackPromptStatus("2")
                                    config = config?.let { current ->
                                        val mobile = when (r) {
                                            is Left -> r.value.realNameStatus.mobile
                                            is Right -> r.value.mobile
                                        } ?: current.phoneNumber
                                        val message = when (r) {
                                            is Left -> r.value.realNameStatus.message
                                            is Right -> null
                                        } ?: current.msg
                                        current.copy(mobile, message)
                                    }
                                }
                        }
                    }
                }
                Toast.makeText(this, R.string.russell_bind_suggest, Toast.LENGTH_SHORT)
                    .apply { setGravity(Gravity.CENTER, 0, 0) }.show()
                return
            }
        }

        // Only a login result carries a security message. An empty message shows no toast.
        val message = when (r) {
            is Left -> null
            is Right -> r.value.securityMessage
        }

        if (!message.isNullOrEmpty()) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT)
                .apply { setGravity(Gravity.CENTER, 0, 0) }.show()
        }

        // Modes 1 and 2 finish immediately. Mode 0 shows a toast and finishes 2000 ms later,
        // unless the activity is already finishing by then.
        if (state.type != 0) {
            finish()
        } else {
            Toast.makeText(this, R.string.russell_bind_suggest, Toast.LENGTH_SHORT)
                .apply { setGravity(Gravity.CENTER, 0, 0) }.show()
            Handler(Looper.getMainLooper()).postDelayed({
                if (!isFinishing) {
                    finish()
                }
            }, 2000)
        }
    }

    /**
     * Uses the stored challenge for the screen's mobile in the current mode. Modes 0 and 2 answer
     * their stored step with the code and give a login result (Right). Mode 1 completes the bind
     * with BindParams, then runs the RealName step and wraps the outcome with the session's token
     * (Left). A missing entry reports through onError.
     */
    override fun onCodeEntered(
        fragment: VerificationCodeFragment,
        code: String
    ) {
        val usingMobile = fragment.usingMobile
        if (usingMobile == null) {
            onError(IllegalStateException("Could not find current mobile"))
            return
        }
        val single: Single<Either<BindMobileResult, AuthenticationResult>>? = when (state.type) {
            0 -> state.verifyMobileWithoutCodes[usingMobile]?.first?.let { step ->
                toSingle(step, code, this).map<Either<BindMobileResult, AuthenticationResult>> { Right(it) }
            }
            1 -> state.bindMobileSessions[usingMobile]?.first?.let { session ->
                toSingle(session, BindParams(code), this).flatMap { _: BindFinal.Response ->
                    toSingle(RealName, false, this)
                }.map<Either<BindMobileResult, AuthenticationResult>> { Left(BindMobileResult(it, session.token)) }
            }
            2 -> state.respondSMSWithoutCodes[usingMobile]?.first?.let { step ->
                toSingle(step, code, this).map<Either<BindMobileResult, AuthenticationResult>> { Right(it) }
            }
            else -> null
        }
        if (single != null) {
            respondVerificationCode.onNext(single)
            return
        }
        onError(IllegalStateException("type = ${state.type}, usingMobile = $usingMobile"))
    }

    /**
     * Every dialog is dismissed first. The method returns true for the four keys handled here and
     * false for any other key.
     */
    override fun onButtonClicked(
        dialog: AppCompatDialogFragment,
        key: String,
        which: Int
    ): Boolean {
        dialog.dismissAllowingStateLoss()

        when (key) {
            "shouldLoginWithMobile" -> {
                // This dialog is opened by onError for "1202". Button 0 starts the phone-auth
                // screen with FLAG_ACTIVITY_FORWARD_RESULT, so its result goes to this activity's
                // caller, and then finishes; without such an intent it returns to login. Button 1
                // clears the number field so that another number can be entered.
                when (which) {
                    0 -> {
                        currentTracker().trackAction("click_getback_to_login_existed_account")
                        val authIntent = phoneAuthIntent("loginPhoneAuthUI", "one_tap")
                        if (authIntent != null) {
                            startActivity(authIntent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT))
                            finish()
                        } else {
                            returnLogin()
                        }
                    }
                    1 -> {
                        currentTracker().trackAction("click_getback_to_login_rebinding")
                        (supportFragmentManager.findFragmentByTag(PhoneNumberFragment::class.java.canonicalName) as? PhoneNumberFragment)
                            ?.phoneNumberEditText?.setText(null)
                    }
                }
                return true
            }
            "freelyBound" -> {
                currentTracker().trackAction("click_continue_to_verify_acknowledge")
                val usingMobile = dialog.usingMobile
                if (usingMobile == null) {
                    onError(IllegalStateException("Could not find current mobile."))
                    return true
                }
                val ttl = getCodeTTL(usingMobile)
                if (ttl == null) {
                    onError(IllegalStateException("Could not find current session."))
                    return true
                }
                goToVerificationCode(ttl, usingMobile)
                return true
            }
            "pleaseReturnToLogin" -> {
                currentTracker().trackAction("click_relogin")
                returnLogin()
                return true
            }
            "verificationGoBackDelay" -> {
                when (which) {
                    0 -> {
                        (getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.also { imm ->
                            supportFragmentManager.fragments.asSequence().filterIsInstance<VerificationCodeFragment>()
                                .firstOrNull()?.codeInput?.also { focus ->
                                    focus.postDelayed(
                                        {
                                            imm.showSoftInput(focus, 0)
                                        },
                                        100
                                    )
                                }
                        }
                    }
                    1 -> {
                        dialog.targetFragment?.popConfirmed = true
                        onBackPressed()
                    }
                }
                return true
            }
        }

        return false
    }

    /**
     * The platform string drives the tracking extras, maybeAuthWithOAuth and the onActivityResult
     * dispatch.
     */
    override fun onPhoneNumberChanged(
        fragment: PhoneNumberFragment,
        platform: String
    ) {
        state.promptBindPlatform = platform
    }

    /**
     * Unwraps ProcessorException to its root cause and branches on the RussellException code.
     * "1010" shows the message and returns to login. "1022" to "1024" first go to
     * processSpecialNaiveError. "1202" and "1204" open dialogs whose buttons are handled in
     * onButtonClicked. Everything else records a failure when it is a RussellException and then
     * calls errorHandler with the original throwable.
     */
    fun onError(t: Throwable) {
        state.promptBindPlatform?.let {
            currentTracker().trackAction("login_error", mapOf("login_platform" to it.platformId()))
        }
        val error = (t as? ProcessorException)?.findRootCause() ?: t
        val russellError = error as? RussellException
        when (russellError?.code) {
            "1010" -> {
                Toast.makeText(this, russellError.msg, Toast.LENGTH_SHORT)
                    .apply { setGravity(Gravity.CENTER, 0, 0) }.show()
                // returnLogin is posted through runOnUiThread.
                runOnUiThread(::returnLogin)
                return
            }
            "1022", "1023", "1024" -> {
                if (!processSpecialNaiveError(russellError)) {
                    currentTracker().failure(russellError)
                    errorHandler(this, t)
                }
                return
            }
            "1202" -> {
                val fm = supportFragmentManager
                // The dialog is shown only while the fragment manager has not saved its state.
                // Otherwise it is skipped, but the tracking call below still runs.
                if (!fm.isStateSaved) {
                    RussellDialog.newInstance(
                        "shouldLoginWithMobile",
                        russellError.msg ?: "",
                        listOf(getString(R.string.login_with_existed_account), getString(R.string.bind_the_mobile))
                    ).show(supportFragmentManager, "shouldLoginWithMobile")
                }
                currentTracker().trackAction("getback_to_login")
                return
            }
            "1204" -> {
                val fm = supportFragmentManager
                if (!fm.isStateSaved) {
                    RussellDialog.newInstance(
                        "pleaseReturnToLogin",
                        russellError.msg ?: "",
                        listOf(getString(R.string.russell_confirm_dialog_ok)),
                        true
                    ).show(supportFragmentManager, "pleaseReturnToLogin")
                }
                currentTracker().trackAction("relogin_page_stay_too_long")
                return
            }
        }
        if (russellError != null) {
            currentTracker().failure(russellError)
        }
        errorHandler(this, t)
    }

    /**
     * A subclass hook. Returning true takes over the three codes routed here and suppresses both
     * the failure tracking and errorHandler.
     */
    open fun processSpecialNaiveError(throwable: RussellException): Boolean = false

    /**
     * Evaluated on every access, so a token set by onSuccess or restored from saved state applies
     * to the next request. Without a token, env's executor is returned unchanged.
     */
    override val network: RequestExecutor
        get() {
            val token = state.processToken
            val network = env.network
            return if (token != null) BearerHeaderRequestHandler(network, token) else network
        }

    /**
     * The tracker is saved under "realNameTracker", the same key that onCreate restores it from.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        state.saveInstanceState(outState)
        realNameTracker.saveInstanceState(outState, "realNameTracker")
    }

    /**
     * Each trackable fragment inherits the activity's tracker when it attaches.
     */
    override fun onAttachFragment(fragment: Fragment) {
        super.onAttachFragment(fragment)
        (fragment as? RussellTrackable)?.setInheritedTracker(tracker)
    }

    /**
     * A fresh start reads the intent and commits the first screen, and it finishes before
     * setContentView when there is no "ui" extra. A recreated activity only restores State,
     * because the fragment manager brings its fragments back.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        savedInstanceState?.also(state::restoreInstanceState) ?: run {
            if (!state.obtainInformation()) {
                finish()
                return
            }
        }

        setContentView(R.layout.activity_navigation)

        savedInstanceState?.run {
            realNameTracker.restoreInstanceState(savedInstanceState, "realNameTracker")
        }

        // The first chain records "click_skip" for each skipped result and shows its security
        // message when present. A null message becomes an empty Flowable, so nothing is shown.
        authResultSubject.toFlowable(BackpressureStrategy.DROP)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                currentTracker().trackAction("click_skip")
            }
            .switchMap { result ->
                result.securityMessage?.let { Flowable.just(it) } ?: Flowable.empty()
            }
            .retry()
            .subscribe {
                toast(it)
            }
            .apply(onDestroyDisposable::add)

        // The second chain runs loginProcessor on each skipped result, and switchMapSingle drops
        // an unfinished login when a newer result arrives. Errors go to onError on the UI thread
        // and retry() resubscribes. On success the Intent is marked "loginFinish" and the activity
        // finishes, which onActivityResult in a parent instance forwards.
        authResultSubject.toFlowable(BackpressureStrategy.DROP)
            .switchMapSingle {
                toSingle(loginProcessor, it, this)
            }
            .doOnError { err -> runOnUiThread { onError(err) } }
            .retry()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                setResult(
                    Activity.RESULT_OK,
                    it.putExtra("loginFinish", true)
                )
                finish()
            }
            .apply(onDestroyDisposable::add)
    }

    /**
     * Ends every subscription, including those made by the field initializers.
     */
    override fun onDestroy() {
        super.onDestroy()
        onDestroyDisposable.dispose()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * A child result marked "loginFinish" is forwarded and ends this activity as well. Otherwise
     * the result first goes to the SDK matching promptBindPlatform, which is then cleared. In mode
     * 0, RESULT_OK or a "realNameFinish" extra (which returnLogin sets) also forwards the result
     * and finishes.
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)

        if (data?.getBooleanExtra("loginFinish", false) == true) {
            setResult(resultCode, data)
            finish()
            return
        }

        when (state.promptBindPlatform) {
            "weibo" -> {
                // The handler is released in a finally block even when the callback throws. Any
                // exception is caught here, and the platform is still cleared afterwards.
                try {
                    WbSdk.checkInit()
                    WeiboHandlerProvider.provider.getHandler(this).also {
                        try {
                            it.authorizeCallBack(requestCode, resultCode, data)
                        } finally {
                            it.release()
                        }
                    }
                } catch (e: Exception) {
                }
                state.promptBindPlatform = null
            }
            "qq" -> {
                Tencent.onActivityResultData(requestCode, resultCode, data, QQLoginSession.INSTANCE)
                state.promptBindPlatform = null
            }
        }

        if (state.type == 0 && (resultCode == RESULT_OK || data?.getBooleanExtra("realNameFinish", false) == true)) {
            setResult(resultCode, data)
            finish()
            state.promptBindPlatform = null
        }
    }

    /**
     * The "realNameFinish" extra makes a mode-0 parent instance finish as well through
     * onActivityResult.
     */
    fun returnLogin() {
        setResult(
            Activity.RESULT_CANCELED,
            Intent().putExtra("realNameFinish", true)
        )
        finish()
    }

    // seconds left of the 60 second resend countdown
    private fun Long.seconds(): Int = (60 - ((System.currentTimeMillis() - this) / 1000).toInt()).coerceIn(0, 60)

    /**
     * The root-screen check applies unless back is enabled without the OAuth case, and only when
     * the back stack is empty. Closing then depends on the ui, in this order: a EULA intent never
     * allows it, a mobile plus a message allows it, a message plus verified uses verified, a login
     * uses its backButtonEnabled, and otherwise mode and scene decide. Without a ui, back is
     * ignored.
     */
    override fun onBackPressed() {
        if (!backEnabled() || maybeAuthWithOAuth()) {
            if (supportFragmentManager.backStackEntryCount < 1) {
                val processUserInfoNotify = state.processUserInfoNotify ?: return
                val eulaIntent = processUserInfoNotify.eulaIntent
                val mobile = processUserInfoNotify.mobile
                val msg = processUserInfoNotify.msg
                val verified = processUserInfoNotify.verified
                val login = processUserInfoNotify.login
                val closable = when {
                    eulaIntent != null -> false
                    mobile != null && msg != null -> true
                    msg != null && verified != null -> verified
                    login != null -> login.backButtonEnabled
                    else -> state.type != 0 || shouldShowVerifyMobileLeaveConfirm()
                }
                if (!closable) {
                    return
                }
            }
        }
        // An unconfirmed code screen hides the keyboard and asks for confirmation instead of going
        // back. The dialog's buttons are handled under "verificationGoBackDelay".
        val fragment = supportFragmentManager.fragments.asSequence().filterIsInstance<VerificationCodeFragment>()
            .firstOrNull()
        if (fragment != null && !fragment.popConfirmed) {
            (getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.also { imm ->
                fragment.codeInput?.windowToken?.also { imm.hideSoftInputFromWindow(it, 0) }
            }
            RussellYNDialog.create(
                "verificationGoBackDelay", getString(
                    R.string.russell_verify_goback_message
                ), getString(
                    R.string.russell_verify_goback_ok
                ), getString(
                    R.string.russell_verify_goback_cancel
                )
            ).also { it.setTargetFragment(fragment, 0) }.show(
                supportFragmentManager,
                "verificationGoBackDelay"
            )
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Prefers the tracker of the first trackable fragment. The activity's own tracker is used when
     * there is none, when the manager is destroyed or has saved its state, or when any lookup
     * throws.
     */
    fun currentTracker(): Tracker {
        val found = try {
            supportFragmentManager.let {
                if (it.isDestroyed || it.isStateSaved) {
                    null
                } else {
                    it.fragments?.asSequence()?.filterIsInstance<RussellTrackable>()?.firstOrNull()?.tracker
                }
            }
        } catch (e: Throwable) {
            null
        }
        return found ?: tracker
    }

    /**
     * An inner class, so it reads the activity's intent and fragment manager. The fields with
     * private setters come only from readIntent and are not saved; they are read again from the
     * intent on restore.
     */
    internal inner class State {
        /**
         * Starts at 0. onSuccess switches it to 1 for the prompt case, and the saved value keeps
         * that switch across recreation.
         */
        var type: Int = 0
        var processBindMobileSession: String? = null
            private set
        var processToken: String? = null
        var processUserInfoNotify: RealNameUI? = null
            private set
        /**
         * A new session is created on every readIntent. The two pipelines show and dismiss it
         * around each request.
         */
        var progressSession: ProgressFragment.ProgressSession? = null
            private set
        var promptBindPlatform: String? = null
        /**
         * Keyed by the number as entered. Each value holds the response and the
         * System.currentTimeMillis() taken when its request started. Updates replace the whole
         * map.
         */
        var verifyMobileWithoutCodes: PersistentMap<String, Pair<VerifyMobileWithoutCode, Long>> = persistentHashMapOf()
        var respondSMSWithoutCodes: PersistentMap<String, Pair<RespondSMSWithoutCode, Long>> = persistentHashMapOf()
        var bindMobileSessions: PersistentMap<String, Pair<BindMobileSession, Long>> = persistentHashMapOf()

        /**
         * A missing "type" extra keeps the current value, which is 0 on first use.
         */
        private fun readIntent(intent: Intent) {
            promptBindPlatform = intent.getStringExtra("platform")
            type = intent.getIntExtra("type", type)
            processBindMobileSession = intent.getStringExtra("session")
            processToken = intent.getStringExtra("token")
            processUserInfoNotify = intent.getParcelableExtra("ui")
            progressSession = ProgressFragment.createSession()
        }

        /**
         * Only type, the token, the three challenge maps and the platform are saved. Session and
         * ui come from the intent again on restore.
         */
        fun saveInstanceState(outState: Bundle) {
            // Each map becomes a nested Bundle keyed by mobile, with every value converted by
            // pairToBundle, and stored under the map's name.
            outState.apply {
                putInt("type", type)
                putParcelable(
                    "bindMobileSessions",
                    Bundle().apply {
                        bindMobileSessions.forEach { (key, value) ->
                            putParcelable(key, pairToBundle(value))
                        }
                    }
                )

                putParcelable(
                    "verifyMobileWithoutCodes",
                    Bundle().apply {
                        verifyMobileWithoutCodes.forEach { (key, value) ->
                            putParcelable(key, pairToBundle(value))
                        }
                    }
                )

                putParcelable(
                    "respondSMSWithoutCodes",
                    Bundle().apply {
                        respondSMSWithoutCodes.forEach { (key, value) ->
                            putParcelable(key, pairToBundle(value))
                        }
                    }
                )

                putString("platform", promptBindPlatform)
                putString("token", processToken)
            }
        }

        /**
         * Reads the intent and commits the first screen for the first matching case of the ui. It
         * returns false only when there is no ui, and then nothing is committed. The commits run
         * before setContentView, but fragment transactions run asynchronously, so R.id.content
         * exists by the time they execute.
         */
        fun obtainInformation(): Boolean {
            readIntent(intent)

            processUserInfoNotify?.also { processUserInfoNotify ->
                val eulaIntent = processUserInfoNotify.eulaIntent
                val mobile = processUserInfoNotify.mobile
                val msg = processUserInfoNotify.msg
                val verified = processUserInfoNotify.verified
                val login = processUserInfoNotify.login
                when {
                    eulaIntent != null -> {
                        supportFragmentManager.beginTransaction().replace(
                            R.id.content,
                            PhoneNumberFragment().also {
                                // The skip button appears only in the OAuth case. Pressing it goes
                                // through onBackPressed(fragment) and the default user.
                                it.useSkipButton = maybeAuthWithOAuth()
                                it.config =
                                    PhoneNumberFragment.Config(
                                        backEnabled(),
                                        R.string.russell_phone_number_fragment_hint_3,
                                        getString(R.string.phone_number_fragment_description_1),
                                        link = listOf(R.string.russell_update_eula),
                                        lintIntent = listOf(eulaIntent)
                                    )
                            },
                            PhoneNumberFragment::class.java.canonicalName
                        ).commitAllowingStateLoss()
                    }
                    mobile != null && msg != null -> {
                        supportFragmentManager.beginTransaction().replace(
                            R.id.content,
                            BindMobilePromptFragment().also {
                                it.config = BindMobilePromptFragment.Config(mobile, msg)
                            },
                            BindMobilePromptFragment::class.java.canonicalName
                        ).commitAllowingStateLoss()
                    }
                    msg != null && verified != null -> {
                        supportFragmentManager.beginTransaction().replace(
                            R.id.content,
                            PhoneNumberFragment().also {
                                it.useSkipButton = maybeAuthWithOAuth()
                                it.config =
                                    PhoneNumberFragment.Config(
                                        verified,
                                        R.string.russell_phone_number_fragment_hint_2,
                                        msg
                                    )
                            },
                            PhoneNumberFragment::class.java.canonicalName
                        ).commitAllowingStateLoss()
                    }
                    login != null -> {
                        supportFragmentManager.beginTransaction().replace(
                            R.id.content,
                            PhoneNumberFragment().also {
                                it.ui = PhoneNumberFragment.ViewModel.login
                                it.login = login
                            },
                            PhoneNumberFragment::class.java.name
                        ).commitAllowingStateLoss()
                    }
                    else -> {
                        supportFragmentManager.beginTransaction().replace(
                            R.id.content,
                            PhoneNumberFragment().also {
                                it.useSkipButton = maybeAuthWithOAuth()
                                it.config =
                                    PhoneNumberFragment.Config(
                                        shouldShowVerifyMobileLeaveConfirm() || backEnabled(),
                                        R.string.russell_phone_number_fragment_hint_1,
                                        getString(R.string.phone_number_fragment_description_2)
                                    )
                            },
                            PhoneNumberFragment::class.java.name
                        ).commitAllowingStateLoss()
                    }
                }
            }

            // A null ui makes onCreate finish the activity.
            return processUserInfoNotify != null
        }

        /**
         * The intent is read first, then the saved type, token, maps and platform override it.
         */
        fun restoreInstanceState(savedInstanceState: Bundle) {
            // The intent is read here as well, because the session, ui and progress session are
            // never saved.
            readIntent(intent)
            type = savedInstanceState.getInt("type", type)
            val bindMobile = savedInstanceState.getParcelable<Bundle>("bindMobileSessions")
            // Each nested bundle is folded back into a map. Entries whose bundle is missing or
            // whose bundleToPair returns null are dropped, and a missing top-level bundle gives an
            // empty map.
            bindMobileSessions = bindMobile?.keySet()?.fold(persistentHashMapOf<String, Pair<BindMobileSession, Long>>()) { acc, key ->
                bindMobile.getParcelable<Bundle>(key)?.let { bundleToPair<BindMobileSession>(it) }?.let {
                    acc.put(key, it)
                } ?: acc
            } ?: persistentHashMapOf()
            val verifyMobileWithoutCode = savedInstanceState.getParcelable<Bundle>("verifyMobileWithoutCodes")
            verifyMobileWithoutCodes = verifyMobileWithoutCode?.keySet()?.fold(persistentHashMapOf<String, Pair<VerifyMobileWithoutCode, Long>>()) { acc, key ->
                verifyMobileWithoutCode.getParcelable<Bundle>(key)?.let { bundleToPair<VerifyMobileWithoutCode>(it) }?.let {
                    acc.put(key, it)
                } ?: acc
            } ?: persistentHashMapOf()
            val respondSMSWithoutCode = savedInstanceState.getParcelable<Bundle>("respondSMSWithoutCodes")
            respondSMSWithoutCodes = respondSMSWithoutCode?.keySet()?.fold(persistentHashMapOf<String, Pair<RespondSMSWithoutCode, Long>>()) { acc, key ->
                respondSMSWithoutCode.getParcelable<Bundle>(key)?.let { bundleToPair<RespondSMSWithoutCode>(it) }?.let {
                    acc.put(key, it)
                } ?: acc
            } ?: persistentHashMapOf()
            // With no saved platform the result is null, replacing the intent's value.
            promptBindPlatform = savedInstanceState.getString("platform")
            // Bundle.getString with a default also returns the default when the saved value is
            // null, so an unset saved token falls back to the intent's token.
            processToken = savedInstanceState.getString("token", processToken)
        }
    }
}

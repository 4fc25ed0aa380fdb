/*
 * Glue for the real-name one-tap phone login screen: it registers step-processor wrappers, builds
 * the phone-auth UI, verifies the one-tap token, and routes each outcome to a success finish, a
 * verify-mobile dialog, a fallback verify-mobile screen or an error toast.
 * `respondToVerifyMobileChallenge` drives the flow and reports back through
 * `realNamePhoneAuthOnSuccess`, `cancelIfFatal` and the `onError` callback, which defaults to
 * `realNamePhoneAuthOnError`. Trackers are reached through the activity or through the context
 * chain, and `targetStatus` and `source` are written on them before later tracking events.
 */
package com.liulishuo.russell.ui.phone_auth.ali

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.liulishuo.russell.AuthContext
import com.liulishuo.russell.AuthContextPrelude
import com.liulishuo.russell.AuthInvoker
import com.liulishuo.russell.AuthResponse
import com.liulishuo.russell.AuthResponseNarrowing
import com.liulishuo.russell.MaybeAuthenticationResult
import com.liulishuo.russell.OneTapParams
import com.liulishuo.russell.ProcessorOps
import com.liulishuo.russell.OneTapVerifyMobile
import com.liulishuo.russell.ProcessorException
import com.liulishuo.russell.StepProcessorApi
import com.liulishuo.russell.inherit
import com.liulishuo.russell.RealName
import com.liulishuo.russell.VerifyMobileApi
import com.liulishuo.russell.VerifyMobileApi.VerifyCode.ChallengeInfo
import com.liulishuo.russell.findRootCause
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right
import com.liulishuo.russell.network.RussellException
import com.liulishuo.russell.ui.R
import com.liulishuo.russell.ui.RussellTrackable
import com.liulishuo.russell.ui.Tracker
import com.liulishuo.russell.ui.targetStatus
import com.liulishuo.russell.ui.loginProcessor
import com.liulishuo.russell.ui.source
import com.liulishuo.russell.ui.real_name.Arguments
import com.liulishuo.russell.ui.real_name.NavigationActivity
import com.liulishuo.russell.ui.real_name.RealNameUI
import com.liulishuo.russell.ui.real_name.RussellDialog
import com.liulishuo.russell.ui.real_name.platformId
import com.liulishuo.russell.ui.real_name.argumentString
import com.liulishuo.russell.ui.real_name.realNameTracker
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiConsumer
import logging.AppLogger

/**
 * A single delegate instance backs the `session` property of every fragment.
 */
private val defaultArguments: Arguments<String?> = argumentString

// The verify-mobile session of a dialog is kept through the [Arguments] delegate.
internal var Fragment.session: String? by defaultArguments

/**
 * Walks the ContextWrapper chain from this context outward and returns the first tracker it finds;
 * it returns null once it reaches a context that is not a wrapper.
 */
internal fun Context.findTracker(): Tracker? {
  var context: Context? = this
  do {
    // NavigationActivity is tested before RussellTrackable, so its current tracker wins if a
    // context matches both.
    if (context is NavigationActivity) return context.currentTracker()
    if (context is RussellTrackable) return context.tracker
    if (context !is ContextWrapper) return null
    context = context.baseContext
  } while (context != null)

  return null
}

internal fun Context.trackerOrDefault(): Tracker = findTracker() ?: tracker

fun Tracker.bindingFailed(throwable: Throwable?) {
  // A ProcessorException is unwrapped to its root cause; any other throwable is used as it is.
  val cause = throwable?.let { (it as? ProcessorException)?.findRootCause() ?: it }
  // Only GeeTest token failures and RussellException give a reason code; every other cause, or a
  // null throwable, leaves the reason null.
  val reason = when (cause) {
    is GeeTestPhoneAuthGetLoginTokenFailed -> cause.tokenRet?.code
    is RussellException -> cause.code
    else -> null
  }
  trackAction("binding_failed", listOf("failed_reason" to reason).nonNullValues().toMap())
}

fun PhoneAuthActivity.cancelIfFatal(throwable: Throwable): Boolean {
  val cause = (throwable as? ProcessorException)?.findRootCause() ?: throwable
  val exception = cause as? RussellException
  // Only RussellException code "1204" counts as fatal; any other error returns false so the caller
  // handles it.
  if (exception == null || exception.code != "1204") {
    return false
  }
  // The dialog is skipped once the fragment manager has saved its state, because committing a
  // fragment transaction after that throws; tracking still runs and true is still returned.
  if (!supportFragmentManager.isStateSaved) {
    RussellDialog.newInstance("realNameOneTapPleaseReturnToLogin", exception.msg ?: "", listOf(getString(R.string.rs_find_mobile_or_email_login)), true)
      .show(supportFragmentManager, "realNameOneTapPleaseReturnToLogin")
  }
  tracker.trackAction("relogin_page_stay_too_long")
  tracker.bindingFailed(throwable)
  return true
}

fun StepProcessorApi.enableOneTapVerifyMobile(
  folder: (Either<Throwable, MaybeAuthenticationResult.VerifyMobile>, MaybeAuthenticationResult.VerifyMobile) -> Either<Throwable, MaybeAuthenticationResult.VerifyMobile> = { _, verifyMobile ->
    Right(verifyMobile)
  }
) {
  // Wraps the step flow for AuthResponseNarrowing and registers it under the same key, so later
  // lookups go through this wrapper.
  val processor = createStepFlow(AuthResponseNarrowing)
  val step: (AuthContext, AuthResponse, Context, (Either<Throwable, MaybeAuthenticationResult>) -> Unit) -> () -> Unit = { authContext, input, context, callback ->
    processor.startStep(authContext, input, context) { result ->
      val verifyMobile = (result as? Right<*>)?.value as? MaybeAuthenticationResult.VerifyMobile
      // Only a successful VerifyMobile result goes through `folder`; Left values and other results
      // reach the callback unchanged. With the default folder, the VerifyMobile value is returned
      // as Right, unchanged.
      callback(if (verifyMobile != null) folder(Right(verifyMobile), verifyMobile) else result)
    }
  }
  processStep(AuthResponseNarrowing, AuthInvoker(step))
}

fun StepProcessorApi.enableOneTapVerifyMobileFromRealNameStatus() {
  // Re-registers the RealName step with a wrapper that forwards input and callback unchanged.
  val processor = createStepFlow(RealName)
  val step: (AuthContext, Boolean?, Context, (Either<Throwable, RealName.Status>) -> Unit) -> () -> Unit = { authContext, input, context, callback ->
    processor.startStep(authContext, input, context, callback)
  }
  processStep(RealName, AuthInvoker(step))
}

fun StepProcessorApi.enableOptionalDefaultUser() {
  // Re-registers the AuthResponseNarrowing step with a pass-through wrapper.
  val processor = createStepFlow(AuthResponseNarrowing)
  val step: (AuthContext, AuthResponse, Context, (Either<Throwable, MaybeAuthenticationResult>) -> Unit) -> () -> Unit = { authContext, input, context, callback ->
    processor.startStep(authContext, input, context, callback)
  }
  processStep(AuthResponseNarrowing, AuthInvoker(step))
}

fun StepProcessorApi.enableRealNameStatusTracking() {
  // Same pass-through re-registration for the RealName step as above.
  val processor = createStepFlow(RealName)
  val step: (AuthContext, Boolean?, Context, (Either<Throwable, RealName.Status>) -> Unit) -> () -> Unit = { authContext, input, context, callback ->
    processor.startStep(authContext, input, context, callback)
  }
  processStep(RealName, AuthInvoker(step))
}

fun View.forEachTextView(block: (TextView) -> Unit) {
  // A TextView root gets the block itself; for a ViewGroup, direct TextView children get it and
  // child ViewGroups are walked recursively.
  when (this) {
    is TextView -> block(this)
    is ViewGroup -> {
      for (i in 0 until childCount) {
        val child = getChildAt(i)
        (child as? TextView)?.let(block) ?: (child as? ViewGroup)?.forEachTextView(block)
      }
    }
  }
}

/**
 * Derives a prelude whose forked processor has the one-tap verify-mobile wrapper registered with
 * the default folder.
 */
fun AuthContextPrelude.enableOneTapVerifyMobile(): AuthContextPrelude = inherit { fork, _ ->
  fork { enableOneTapVerifyMobile() }
}

val RealName.Status.extension: AliLoginStore
  get() = AliLoginStore(this)

val MaybeAuthenticationResult.Success.targetStatus: String?
  get() = when (ChallengeInfo(challengeInfo.orEmpty()).status) {
    VerifyMobileApi.Status.Free -> "1"
    VerifyMobileApi.Status.Bound -> "0"
    VerifyMobileApi.Status.OAuthBindable -> "2"
    null -> null
  }

fun PhoneAuthActivity.realNamePhoneAuthOnError(throwable: Throwable) {
  runOnUiThread {
    val cause = (throwable as? ProcessorException)?.findRootCause() ?: throwable
    // Uses the server message from a RussellException and the no-network text for any other cause.
    val message = (cause as? RussellException)?.msg ?: getString(R.string.rs_no_network_connection)
    val toast = Toast.makeText(this, message, Toast.LENGTH_SHORT)
    // Failures while styling the toast text are ignored.
    try {
      // Centers every TextView inside the toast's view, if it has one.
      Right(toast.view?.forEachTextView { it.gravity = Gravity.CENTER })
    } catch (e: Throwable) {
      Left(e)
    }
    toast.setGravity(Gravity.CENTER, 0, 0)
    toast.show()
    val session = intent.getStringExtra("verifyMobileSession")
    // With a verify-mobile session the user is moved, after 1.5 s, to the verify-mobile screen as
    // a fallback; without one the activity ends with the error result code.
    if (session != null) {
      Handler(Looper.getMainLooper()).postDelayed({
        // Source "8" marks the fallback after a one-tap error; the user-initiated switch sets "9".
        realNameTracker.source = "8"
        startActivity(
          NavigationActivity.Launcher.verifyMobileIntent(null, session, RealNameUI.forVerified(false), intent.getStringExtra(PhoneAuthActivity.ExtraKeys.platformKey) ?: "fallback_from_one_tap", this)
            .addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
            .putExtra("rs_key_backEnabled", intent.getBooleanExtra("rs_key_backEnabled", false))
            .putExtra("rs_key_defaultUser", intent.getParcelableExtra<Parcelable>("rs_key_defaultUser")))
        finish()
      }, 1500L)
    } else {
      setResult(PhoneAuthActivity.ResultCodes.error)
      finish()
    }
  }
}

fun PhoneAuthActivity.realNamePhoneAuthOnSuccess(result: Intent) {
  runOnUiThread {
    tracker.trackAction("binding_success")
    intent.getStringExtra(PhoneAuthActivity.ExtraKeys.platformKey)?.let {
      // login_succeed is tracked only when the platform extra is present.
      tracker.trackAction("login_succeed", mapOf("login_platform" to it.platformId(), "provider" to "1"))
    }
    val toast = Toast.makeText(this, R.string.rs_binding_success, Toast.LENGTH_SHORT)
    toast.setGravity(Gravity.CENTER, 0, 0)
    toast.show()
    // The result is set before the delayed finish, so it is already in place if the activity ends
    // some other way within the 1.5 s.
    setResult(Activity.RESULT_OK, result)
    Handler(Looper.getMainLooper()).postDelayed({
      // Skips finish if the activity is already finishing.
      if (!isFinishing) {
        finish()
      }
    }, 1500L)
  }
}

fun PhoneAuthActivity.realNamePhoneAuthUI(
  changeLoginMethod: PhoneAuthActivity.(session: String) -> Unit = { session ->
    startActivityForResult(
      NavigationActivity.Launcher.verifyMobileIntent(null, session, RealNameUI.forVerified(false), intent.getStringExtra(PhoneAuthActivity.ExtraKeys.platformKey) ?: "user_action_from_one_tap", this@realNamePhoneAuthUI)
        .putExtra("rs_key_defaultUser", intent.getParcelableExtra<Parcelable>("rs_key_defaultUser"))
        .putExtra("rs_key_backEnabled", intent.getBooleanExtra("rs_key_backEnabled", false)),
      0)
  },
  onError: (PhoneAuthActivity, Throwable) -> Unit = PhoneAuthActivity::realNamePhoneAuthOnError
): PhoneAuthActivity.PhoneAuthUI {
  val backEnabled = intent?.getBooleanExtra("rs_key_backEnabled", false) == true
  // Skip mode is on when platformId() maps the platform extra to a different string than the raw
  // value.
  val skipEnabled = intent?.getStringExtra(PhoneAuthActivity.ExtraKeys.platformKey)?.let { it.platformId() != it } == true
  // Back and skip exclude each other. With back allowed and skip on, only the skip button shows
  // and isBackButtonEnabled is false; with back not allowed, both are hidden.
  isBackButtonEnabled = backEnabled && !skipEnabled
  AppLogger.log("realname isBackButtonEnabled ==> $isBackButtonEnabled")
  val root = LayoutInflater.from(this).inflate(R.layout.rs_activity_phone_auth, null)
  val backButton = root.findViewById<View>(R.id.hintRootView)
  val skipButton = root.findViewById<View>(R.id.closeBtnTvGroup)
  backButton.visibility = if (backEnabled && !skipEnabled) View.VISIBLE else View.INVISIBLE
  skipButton.visibility = if (backEnabled && skipEnabled) View.VISIBLE else View.INVISIBLE
  skipButton.takeIf { it.visibility == View.VISIBLE }?.setOnClickListener {
    // Skipping emits the default user's result, when one was passed in, into resultSubject instead
    // of finishing here.
    intent?.getParcelableExtra<MaybeAuthenticationResult.Success>("rs_key_defaultUser")?.result?.let {
      resultSubject.onNext(it)
    }
  }
  val mobile = root.findViewById<TextView>(R.id.mobile)
  val loginButton = root.findViewById<View>(R.id.changeLoginMethodBtn)
  val eulaCheckBox = root.findViewById<TextView>(R.id.eulaText)
  val ispNameText = root.findViewById<TextView>(R.id.loginBtn)
  eulaCheckBox.movementMethod = LinkMovementMethod.getInstance()
  val changePage = root.findViewById<View>(R.id.changePage)
  // The change-login-method link works only with a verify-mobile session; without one it is
  // hidden.
  intent.getStringExtra("verifyMobileSession")?.also { session ->
    changePage.setOnClickListener {
      // Cancels the in-flight one-tap auth before leaving the page.
      authHelper.cancel()
      realNameTracker.source = "9"
      changeLoginMethod(this, session)
    }
  } ?: run {
    changePage.visibility = View.INVISIBLE
  }
  // The back button is handed to Views only when it is visible, so a hidden one is passed as null.
  val views = PhoneAuthActivity.PhoneAuthUI.Views(root, if (backButton.visibility == View.VISIBLE) backButton else null, mobile, loginButton, ispNameText, eulaCheckBox)
  val delegate = RealNamePhoneAuthListener(this, onError, eulaCheckBox)
  return object : PhoneAuthActivity.PhoneAuthUI by views,
    PhoneAuthActivity.EulaTextDecorator by delegate,
    PhoneAuthActivity.ActivityCallbacks by delegate,
    PhoneAuthActivity.TokenCallbacks by delegate {
    // Forwarded explicitly through with(delegate) so the delegate's member extension runs with
    // this activity as receiver.
    override fun PhoneAuthActivity.decorateEulaText(spannable: SpannableStringBuilder): Spannable =
      with(delegate) { decorateEulaText(spannable) }
  }
}

/**
 * Verifies the one-tap token and, when a verify-mobile challenge comes back, shows it in a dialog.
 */
fun PhoneAuthActivity.respondToVerifyMobileChallenge(
  token: PhoneAuthActivity.TokenCallbacks.TokenFlowTransformer,
  dialogKey: String,
  onError: (PhoneAuthActivity, Throwable) -> Unit,
  readSession: (PhoneAuthActivity) -> String = { it.intent.getStringExtra("verifyMobileSession").orEmpty() }
): Disposable {
  // For each login token, the OneTapVerifyMobile step runs followed by AuthResponseNarrowing,
  // using the session from readSession and the GeeTest token, process id and auth code.
  val disposable = token.flatMap { loginToken ->
    measuredWithBlock(toSingle(ProcessorOps.rflatMap(ProcessorOps.identity(OneTapVerifyMobile.OneTapVerifyMobileStep), AuthResponseNarrowing), OneTapVerifyMobile(readSession(this), OneTapParams.Geetest(loginToken.token, loginToken.processId, loginToken.authCode)), this)
      ) { _, throwable, duration ->
        val cause = throwable?.let { (it as? ProcessorException)?.findRootCause() ?: it }
        // Every attempt is tracked with its duration; the failure event also carries the
        // RussellException code when the root cause is one.
        tracker.trackAction(
          if (throwable == null) "verified_token_success" else "verified_token_failed",
          listOf(
            "duration" to duration.toString(),
            "verified_token_failed_reason" to (cause as? RussellException)?.code
          ).nonNullValues().toMap())
      }
      .flatMap { result ->
        when (result) {
          is MaybeAuthenticationResult.Success -> {
            // A Success without a known challenge status keeps the tracker's previous
            // targetStatus.
            tracker.targetStatus = result.targetStatus ?: tracker.targetStatus
            // A successful login is turned into a result Intent by loginProcessor and tagged
            // Right; a verify-mobile challenge is tagged Left.
            toSingle(loginProcessor, result.result, this).map<Either<MaybeAuthenticationResult.VerifyMobile, Intent>> { Right(it) }
          }
          is MaybeAuthenticationResult.VerifyMobile -> {
            // Same mapping as the Success.targetStatus property, except that an unknown status
            // keeps the old value instead of giving null.
            tracker.targetStatus = (when (ChallengeInfo(result.challengeInfo.orEmpty()).status) {
              VerifyMobileApi.Status.Free -> "1"
              VerifyMobileApi.Status.Bound -> "0"
              VerifyMobileApi.Status.OAuthBindable -> "2"
              null -> tracker.targetStatus
            })
            Single.just<Either<MaybeAuthenticationResult.VerifyMobile, Intent>>(Left(result))
          }
        }
      }
  }.subscribe(BiConsumer { result, throwable ->
    when {
      // The result branch is taken first; the error branches below are reached only when result is
      // null.
      result != null -> when (result) {
        is Right -> realNamePhoneAuthOnSuccess(result.value)
        is Left -> {
          val message = ChallengeInfo(result.value.challengeInfo.orEmpty()).message
          val fragment = RussellDialog.newInstance(dialogKey, message ?: "", listOf(getString(R.string.rs_verify_by_mobile_label_toast)))
          // The session is stored on the dialog so it can continue the verify-mobile flow.
          fragment.session = result.value.session
          // Without a challenge message the dialog goes through showDialogFragment; with one it is
          // shown directly unless the activity is finishing.
          if (message == null) {
            showDialogFragment(fragment, dialogKey, 0)
          } else if (!isFinishing) {
            fragment.show(supportFragmentManager, dialogKey)
            tracker.trackAction("continue_to_verify")
          }
        }
      }
      // cancelIfFatal runs here for its side effects; when it handles a "1204" error, nothing else
      // happens.
      throwable == null || !cancelIfFatal(throwable) -> {
        val cause = throwable?.let { (it as? ProcessorException)?.findRootCause() ?: it }
        val exception = cause as? RussellException
        // Code "1202" offers mobile and verification-code login or quitting, instead of the
        // generic error path.
        if (exception != null && exception.code == "1202") {
          if (!isFinishing) {
            RussellDialog.newInstance("realNameOneTapShouldLoginWithMobile", exception.msg ?: "", listOf(getString(R.string.rs_use_mobile_and_vcode_to_login), getString(R.string.rs_quit_login)))
              .show(supportFragmentManager, "realNameOneTapShouldLoginWithMobile")
          }
          tracker.trackAction("getback_to_login")
        } else {
          tracker.bindingFailed(throwable)
          // A null result with no error reaches onError as a RuntimeException.
          onError(this, throwable ?: RuntimeException("null exception from single"))
        }
      }
    }
  })
  return disposable
}

/**
 * Copies the status into an AliLoginStore, lets the block change the store, and builds a new
 * Status from it, leaving the receiver as it was.
 */
fun RealName.Status.writeExtension(block: AliLoginStore.() -> Unit): RealName.Status {
  val store = AliLoginStore(this)
  store.block()
  return RealName.Status(store)
}

/*
 * Handles the real-name branch of phone one-tap login inside PhoneAuthActivity: it blocks login
 * while the EULA box is unchecked, turns a successful token into a verify-mobile challenge, and
 * reacts to the prompt dialogs that follow. When the weak-binding prompt is confirmed, it runs the
 * confirm step as an Rx chain held in the activity's confirmDisposable. A success goes to
 * realNamePhoneAuthOnSuccess and a failure goes to the injected onError. Results that carry a
 * realNameFinish extra make postActivityResult finish this activity with that same result.
 */
package com.liulishuo.russell.ui.phone_auth.ali

import android.app.Activity
import android.content.Intent
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import com.liulishuo.russell.AuthenticationResult
import com.liulishuo.russell.AuthenticateWithConfirmStep
import com.liulishuo.russell.MaybeAuthenticationResult
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right
import com.liulishuo.russell.ui.R
import com.liulishuo.russell.ui.real_name.NavigationActivity
import com.liulishuo.russell.ui.real_name.RealNameUI
import com.liulishuo.russell.ui.real_name.realNameTracker
import com.liulishuo.russell.ui.real_name.toast
import com.liulishuo.russell.ui.source
import com.liulishuo.russell.ui.type
import io.reactivex.BackpressureStrategy
import io.reactivex.android.schedulers.AndroidSchedulers

class RealNamePhoneAuthListener internal constructor(
    private val activity: PhoneAuthActivity,
    private val onError: (PhoneAuthActivity, Throwable) -> Unit,
    private val view: TextView
) : PhoneAuthActivity.ActivityCallbacks, PhoneAuthActivity.EulaTextDecorator {

    /**
     * Used as the map step of the confirm chain, so anything requireResult throws becomes an error
     * of that Single rather than a crash.
     */
    internal object AuthResultExtractor : io.reactivex.functions.Function<MaybeAuthenticationResult, AuthenticationResult> {
        override fun apply(it: MaybeAuthenticationResult): AuthenticationResult {
            return it.requireResult()
        }
    }

    /**
     * Only a CheckBox view can block login; for any other TextView this returns true.
     */
    override fun PhoneAuthActivity.isLoginEnabled(): Boolean {
        // Login stays disabled while the EULA check box is unchecked
        return if (view is CheckBox && !view.isChecked) {
            toast(R.string.eula_not_checked)
            false
        } else
            true
    }

    override fun PhoneAuthActivity.postActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // Only results flagged realNameFinish are passed on; a null intent or a missing extra
        // leaves this activity open. This class sets the same flag on its own cancel results
        // below.
        if (intent?.getBooleanExtra("realNameFinish", false) == true) {
            setResult(resultCode, intent)
            finish()
        }
    }

    override fun PhoneAuthActivity.onTokenSuccess(
        token: PhoneAuthActivity.TokenCallbacks.TokenFlowTransformer
    ): io.reactivex.disposables.Disposable {
        // The key given here matches the first key handled in rsDialog_postButtonClicked. On
        // error, the tracker source is reset to "0" after onError runs.
        return respondToVerifyMobileChallenge(
            token,
            "realNameOneTapWeakBindingPrompt",
            { activity, error ->
                onError(activity, error)
                realNameTracker.source = "0"
            }
        )
    }

    override fun PhoneAuthActivity.rsDialog_postButtonClicked(
        dialog: AppCompatDialogFragment,
        key: String,
        which: Int
    ) {
        // State loss is allowed so dismissal still works after the activity has saved its state;
        // the key then decides what follows.
        dialog.dismissAllowingStateLoss()
        when (key) {
            "realNameOneTapWeakBindingPrompt" -> {
                when (val s = dialog.session) {
                    // With no session there is nothing to confirm, so the activity finishes with
                    // the Cancel result code.
                    null -> {
                        setResult(PhoneAuthActivity.ResultCode.Cancel.code)
                        finish()
                    }

                    else -> {
                        // Reuses confirmDisposable when it already holds a live instance of this type;
                        // otherwise a new one is created and stored back, so the subscription
                        // below always lands in confirmDisposable.
                        val disposables = (confirmDisposable as? io.reactivex.disposables.CompositeDisposable)
                            ?.takeUnless { it.isDisposed }
                            ?: io.reactivex.disposables.CompositeDisposable().also {
                                confirmDisposable = it
                            }

                        // Runs the confirm step with the session, records success, unwraps the
                        // result and turns it into an Intent through ResultToIntentMapper, then
                        // moves to the main thread. The progress dialog shows on subscribe, and
                        // doFinally hides it whether the chain succeeds, fails or is disposed.
                        val stream = toSingle(AuthenticateWithConfirmStep, s, this)
                            .doOnSuccess(TrackSuccessConsumer(this))
                            .map(AuthResultExtractor)
                            .flatMap(ResultToIntentMapper(this, s))
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnSubscribe(ShowProgressConsumer(this))
                            .doFinally(object : io.reactivex.functions.Action {
                                override fun run() {
                                    progress?.dismiss(supportFragmentManager)
                                }
                            })
                            .toFlowable()

                        // firstOrError means the subscriber sees exactly one Intent or one error.
                        // Adding the subscription to disposables means disposing confirmDisposable
                        // cancels it.
                        disposables.add(
                            stream.toObservable().guardedBy(
                                fragmentSafeNet
                            )
                                .firstOrError()
                                .subscribe(object : io.reactivex.functions.BiConsumer<Intent?, Throwable?> {
                                    override fun accept(intent: Intent?, e: Throwable?) {
                                        // When cancelIfFatal returns true for the error, the
                                        // callback returns early and skips onError, the success
                                        // handler and the tracker reset at the end.
                                        e?.takeIf { this@rsDialog_postButtonClicked.cancelIfFatal(it) }
                                            ?.run {
                                                return
                                            }
                                        // A non-null Intent becomes Right. A null Intent becomes
                                        // Left, with a generic RuntimeException if there is no
                                        // error, so every remaining path reaches either onError or
                                        // the success handler.
                                        val result = intent?.let {
                                            Right(it)
                                        } ?: run {
                                            Left(
                                                e ?: RuntimeException("unknown exception")
                                            )
                                        }
                                        when (result) {
                                            is Left -> {
                                                val error = result.value.also {
                                                    tracker.bindingFailed(it)
                                                }

                                                onError.invoke(
                                                    this@rsDialog_postButtonClicked,
                                                    error
                                                )
                                            }

                                            is Right -> {
                                                val intent = result.value

                                                this@rsDialog_postButtonClicked.realNamePhoneAuthOnSuccess(
                                                    intent
                                                )
                                            }
                                        }

                                        // This reset runs after both success and failure, but not
                                        // after the early return above.
                                        realNameTracker.source = "0"
                                    }
                                })
                        )
                        tracker.trackAction(
                            "click_continue_to_verify_acknowledge"
                        )
                    }
                }
            }

            "realNameOneTapShouldLoginWithMobile" -> {
                // which is the pressed button's index. 0 opens the login phone-auth flow and 1
                // opens the verify-mobile flow with the stored session; any other value only
                // dismisses the dialog.
                when (which) {
                    0 -> {
                        tracker.trackAction(
                            "click_getback_to_login_existed_account"
                        )

                        phoneAuthIntent(
                            "loginPhoneAuthUI",
                            "one_tap"
                        )?.run {
                            // FLAG_ACTIVITY_FORWARD_RESULT passes this activity's result target on
                            // to the started activity, so finishing right after still lets the
                            // caller get the final result. If no intent can be built, the screen
                            // cancels with realNameFinish set instead.
                            addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
                        }?.run {
                            startActivity(this)
                            finish()
                        } ?: run {
                            setResult(Activity.RESULT_CANCELED, Intent().putExtra("realNameFinish", true))
                            finish()
                        }
                    }
                    1 -> {
                        tracker.trackAction(
                            "click_getback_to_login_rebinding"
                        )
                        // This needs the verifyMobileSession extra; without it the screen cancels
                        // with realNameFinish. A missing ISP name extra falls back to a fixed
                        // source string.
                        intent.getStringExtra("verifyMobileSession")?.run {
                            realNameTracker.type = "0"

                            NavigationActivity.Launcher.verifyMobileIntent(
                                null,
                                this,
                                RealNameUI.forVerified(false),
                                intent.getStringExtra(PhoneAuthActivity.ExtraKeys.ispNameKey)
                                    ?: "user_action_from_one_tap_1202",
                                this@rsDialog_postButtonClicked
                            ).addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
                        }?.run {
                            startActivity(this)
                            finish()

                            // The binding failure, with reason 1202, is recorded only after the
                            // rebinding screen has started.
                            tracker.trackAction(
                                "binding_failed",
                                mapOf("failed_reason" to 1202.toString())
                            )
                        } ?: run {
                            setResult(Activity.RESULT_CANCELED, Intent().putExtra("realNameFinish", true))
                            finish()
                        }
                    }
                }
            }

            "realNameOneTapPleaseReturnToLogin" -> {
                tracker.trackAction(
                    "click_relogin"
                )
                // The cancel result carries the same realNameFinish flag that postActivityResult
                // checks.
                setResult(Activity.RESULT_CANCELED, Intent().putExtra("realNameFinish", true))
                finish()
            }
        }
    }
}

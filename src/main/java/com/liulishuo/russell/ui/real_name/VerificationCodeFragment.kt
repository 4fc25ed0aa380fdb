/*
 * Runs a verification-code screen: a prompt showing the mobile number, a code field, and a resend
 * button that counts down before it can be used. Config lives in the fragment arguments and is
 * mirrored into a BehaviorSubject, so each write restarts the prompt and countdown streams built
 * in onCreateView. The views come from a factory registered as "verificationCode" or from
 * DefaultView, and all subscriptions share one CompositeDisposable that is released in
 * onDestroyView. A six-character code and resend clicks are forwarded to the hosting activity and
 * tracked.
 */
package com.liulishuo.russell.ui.real_name

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.textChanges
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right
import com.liulishuo.russell.ui.R
import com.liulishuo.russell.ui.RussellTrackable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import kotlinx.android.parcel.Parcelize
import logging.AppLogger
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import kotlin.properties.Delegates

/**
 * Tracking goes to a created RussellTrackable, whose tracker state is restored in onCreate and
 * saved in onSaveInstanceState.
 */
class VerificationCodeFragment : Fragment(), RussellTrackable by RussellTrackable.TrackableFactory.create() {
    // Every value written to the argument is also pushed to the subject
    var config: Config? by parcelable<Config>().iso({ it }) { config ->
        if (config != null) {
            configSubject.onNext(config)
        }
        config
    }
    /**
     * The subject replays the latest Config to each new subscriber, so a view recreated later
     * shows the current number and restarts the countdown from the full interval.
     */
    private val configSubject = BehaviorSubject.create<Config>()
    // Replacing the disposable disposes the previous one
    private var disposable: Disposable? by Delegates.observable<Disposable?>(null) { _, old, _ ->
        old?.dispose()
    }
    /**
     * Looked up on each access, and null before the view exists or after it is destroyed.
     */
    val codeInput: EditText? get() = view?.findViewById(R.id.verification_code_input)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        savedInstanceState?.let(tracker::restoreInstanceState)
    }

    /**
     * Only entering transitions are changed: the superclass animation is used, or nextAnim is
     * loaded, and a listener opens the soft keyboard on the code field once the animation ends.
     */
    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        return if (enter) {
            val result = try {
                Right(super.onCreateAnimation(transit, enter, nextAnim) ?: AnimationUtils.loadAnimation(context, nextAnim))
            } catch (e: Throwable) {
                // If loading fails, for example because nextAnim is 0, the error is captured as
                // Left, and the fragment enters with no animation and no keyboard listener.
                Left(e)
            }
            ((result as? Right<*>)?.value as Animation?)?.apply {
                setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationRepeat(animation: Animation?) {
                    }

                    override fun onAnimationEnd(animation: Animation?) {
                        // The view may be gone by the time the animation ends, so the field is
                        // looked up null-safely, and SHOW_IMPLICIT asks for the keyboard without
                        // forcing it.
                        codeInput?.let { codeInput ->
                            val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                            imm?.showSoftInput(codeInput, InputMethodManager.SHOW_IMPLICIT)
                        }
                    }

                    override fun onAnimationStart(animation: Animation?) {
                    }
                })
            }
        } else {
            super.onCreateAnimation(transit, enter, nextAnim)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            (viewFactories["verificationCode"] ?: DefaultView)(this, inflater, container, savedInstanceState)
                    .run {
                        val disposables = CompositeDisposable()
                        // Assigning this replaces and disposes the set left by any previous view,
                        // so streams never outlive the views they update.
                        disposable = disposables
                        disposables.add(
                                configSubject
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .retry()
                                        .subscribe {
                                            tvPrompt.text = context?.getString(R.string.verification_code_prompt, it.mobileNumber)
                                        }
                        )
                        // switchMap drops a running countdown when a new Config arrives. interval
                        // emits 0, 1, 2 and so on, starting at once and then every second, and
                        // take(interval) keeps that many ticks. With an interval of 60 the label
                        // reads 59 first and 0 last, and completion then becomes a single emission
                        // that re-enables the button. With an interval of 0 the button is enabled
                        // at once.
                        disposables.add(
                                configSubject
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .switchMap { config ->
                                            Observable.interval(0L, 1L, TimeUnit.SECONDS)
                                                    .take(config.interval.toLong())
                                                    .observeOn(AndroidSchedulers.mainThread())
                                                    .doOnSubscribe {
                                                        button.isEnabled = false
                                                    }
                                                    .doOnNext {
                                                        // The remaining seconds are interval - tick - 1; for
                                                        // example, tick 0 of 60 shows 59.
                                                        button.text = activity?.getString(R.string.verification_code_countdown, config.interval - it - 1)
                                                    }
                                                    .ignoreElements()
                                                    .toSingleDefault(Unit)
                                                    .toObservable()
                                        }
                                        .retry()
                                        .subscribe {
                                            button.setText(R.string.verification_code_resend)
                                            button.isEnabled = true
                                        }
                        )
                        disposables.add(
                                button
                                        .clicks()
                                        .retry()
                                        .subscribe {
                                            (activity as? ActivityCallbacks)?.onResendRequested(this@VerificationCodeFragment)
                                            // The order is: notify the activity, track the click,
                                            // clear the field, disable the button, and then write
                                            // a new config, which restarts the countdown.
                                            tracker.trackAction("click_resend_validation_code")
                                            // Clearing emits an empty string, which the length
                                            // filter drops. Because that empty string sits between
                                            // the two values, distinctUntilChanged lets the same
                                            // code be submitted again after a resend.
                                            et.setText(null)
                                            button.isEnabled = false
                                            // The copy keeps the number and sets 60 seconds. If
                                            // config is null, nothing is pushed to the subject, so
                                            // no countdown starts and the button stays disabled.
                                            config = config?.copy(interval = 60)
                                        }
                        )
                        disposables.add(
                                et
                                        .textChanges()
                                        .map(CharSequence::toString)
                                        .distinctUntilChanged()
                                        .filter {
                                            // Only exactly six characters trigger a submission.
                                            // Shorter or longer input, including the initial value
                                            // textChanges emits, is ignored.
                                            it.length == 6
                                        }
                                        .retry()
                                        .subscribe {
                                            (activity as? ActivityCallbacks)?.onCodeEntered(this@VerificationCodeFragment, it)
                                            tracker.trackAction("submit_validation_code")
                                        }
                        )

                        // The root view is returned to the fragment manager, and its wiring stays
                        // active until onDestroyView.
                        root
                    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Setting this to null disposes every subscription bound to the destroyed views.
        disposable = null
    }

    override fun onResume() {
        super.onResume()

        // The page event is tracked on every resume, not only on the first display.
        tracker.trackPage("retrieve_validation_code")
        AppLogger.log("=== VerificationCodeFragment")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        tracker.saveInstanceState(outState)
    }

    /**
     * mobileNumber fills the prompt, and interval is the countdown length in seconds. It is
     * Parcelable so that it can be stored in the arguments Bundle.
     */
    @Parcelize
    data class Config(
            val mobileNumber: String,
            val interval: Int
    ) : Parcelable

    /**
     * The hosting activity implements this to receive events. If it does not, the safe casts yield
     * null and those events are only tracked.
     */
    interface ActivityCallbacks {
        fun onBackClick(fragment: VerificationCodeFragment)
        fun onCodeEntered(fragment: VerificationCodeFragment, code: String)
        fun onResendRequested(fragment: VerificationCodeFragment)
    }

    /**
     * These are the views the fragment wires: the prompt text, the resend button, the code field
     * and the root that is returned.
     */
    interface ViewRefs {
        val tvPrompt: TextView
        val button: TextView
        val et: EditText
        val root: View
    }

    interface Views : ViewRefs {
        /**
         * A plain holder that a view factory can return once it has located the four views.
         */
        open class BoundViewRefs(
                override val root: View,
                override val tvPrompt: TextView,
                override val et: EditText,
                override val button: TextView
        ) : Views
    }

    companion object {
        /**
         * Only the "verificationCode" key is read, and a missing entry falls back to DefaultView.
         * The concurrent map allows registration from any thread.
         */
        private val viewFactories: ConcurrentHashMap<String, (VerificationCodeFragment, LayoutInflater, ViewGroup?, Bundle?) -> Views> = ConcurrentHashMap()
    }
}

/*
 * Shows a screen where the user enters a verification code to bind a mobile number, and reports
 * each outcome to a parent BindMobileListener. It reads a session and a token from the fragment
 * arguments and watches the code field. Once six digits are present, it submits them through the
 * session's API call. A resend button runs a 60-second countdown, and after that it can request a
 * fresh session via bindStep. The watcher, the timer and every request register cleanup in one
 * DisposableList that becomes `lifetime`, and that list is disposed when the view is destroyed.
 */
package com.liulishuo.russell.ui

import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.liulishuo.russell.BindFinal
import com.liulishuo.russell.BindMobileCode
import com.liulishuo.russell.BindMobileSession
import com.liulishuo.russell.BindParams
import com.liulishuo.russell.ClientConfig
import com.liulishuo.russell.api.generic.GenericAuthContext
import com.liulishuo.russell.bindStep
import com.liulishuo.russell.internal.DisposableList
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right
import com.liulishuo.russell.internal.disposed
import kotlin.properties.Delegates

class VerifyCodeFragment : Fragment() {

    /**
     * Holds the setup built in onCreateView; onViewStateRestored runs it once and clears it, so it
     * is null whenever the arguments were missing.
     */
    private var pendingAction: (() -> Unit)? = null

    // Replacing the lifetime disposes the previous one.
    var lifetime: () -> Unit by Delegates.observable<() -> Unit>(disposed) { _, oldValue, _ ->
        oldValue()
    }

    /**
     * Typed accessors over the fragment's arguments Bundle; the string keys in each getter and
     * setter must match.
     */
    val args = VerifyCodeArgs()

    inner class VerifyCodeArgs {
        // The setter creates a Bundle when the fragment has none and writes it back, so setting
        // token first and session later keeps both.
        var session: BindMobileSession?
            get() = arguments?.getParcelable<BindMobileSession>("session")
            set(value) {
                val fragment: Fragment = this@VerifyCodeFragment
                val bundle = fragment.arguments ?: Bundle()
                bundle.putParcelable("session", value)
                fragment.arguments = bundle
            }

        var token: String?
            get() = arguments?.getString("token")
            set(value) {
                val fragment: Fragment = this@VerifyCodeFragment
                val bundle = fragment.arguments ?: Bundle()
                bundle.putString("token", value)
                fragment.arguments = bundle
            }
    }

    private val eventSink = tagLogger("verify")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Collects cleanup for this view only; it is assigned to `lifetime` at the end, which
        // disposes the list from any earlier view.
        val lifetimeList = DisposableList()
        return inflater.inflate(R.layout.fragment_verify_code, container, false).also { view ->

            val codeHint = view.findViewById<TextView>(R.id.tv_rs_bind_mobile_code_hint)
            val et = view.findViewById<GridEditText>(R.id.ed_rs_bind_mobile_code)
            // Shows the keyboard one second after inflation; if the fragment has no activity by
            // then, nothing happens.
            et.postDelayed({
                val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                imm?.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT)
            }, 1000)

            val button = view.findViewById<Button>(R.id.btn_rs_bind_mobile_code_resend)

            val session = args.session
            val mobile = session?.mobile
            val token = args.token

            // With missing arguments, the parent is told and the block returns early, so no
            // watcher, countdown or pendingAction is set up.
            if (session == null || mobile == null) {
                (parentFragment as? BindMobileListener)?.onError(IllegalArgumentException("empty session"))
                return@also
            }
            if (token == null) {
                (parentFragment as? BindMobileListener)?.onError(IllegalArgumentException("empty token"))
                return@also
            }

            codeHint.text = getString(R.string.codeSentTo, maskPhone(mobile))

            // Assigning a new countdown cancels the running one.
            var counter: () -> Unit by Delegates.observable<() -> Unit>(disposed) { _, oldValue, _ ->
                oldValue()
            }

            // Disables the button and counts down from 60 seconds, showing whole seconds left on
            // each tick, for example 59400 ms shown as 59.
            fun resetButtonTimer() {
                button.isEnabled = false
                button.setOnClickListener(null)
                button.text = getString(R.string.resendCountdown, 60)

                val timer = object : CountDownTimer(60000, 1000) {
                    override fun onFinish() {
                        button.isEnabled = true
                        button.text = getText(R.string.resendCode)
                        // The click restarts the countdown first, so the button is disabled again
                        // before the new request goes out.
                        button.setOnClickListener { v ->
                            resetButtonTimer()
                            (parentFragment as? BindMobileListener)?.onSessionStart()

                            // The anonymous object supplies ClientConfig from
                            // BindMobileFragment.env together with GenericAuthContext, which is
                            // the receiver genericApi1 is called on.
                            val call = with(object : ClientConfig by BindMobileFragment.env, GenericAuthContext {}) {
                                bindStep.genericApi1 { result: Either<Throwable, BindMobileSession> ->
                                    (parentFragment as? BindMobileListener)?.let { listener ->
                                        when (result) {
                                            is Left -> listener.onError(result.value)
                                            is Right -> listener.onSessionReady(result.value)
                                        }
                                    }
                                }
                            }
                            // The session this yields goes only to listener.onSessionReady;
                            // args.session is not updated here.
                            call.step1(BindMobileCode(mobile, token, false), v.context)

                            // Registering cancel means destroying the view cancels a request that
                            // is still running.
                            lifetimeList.addOrDispose {
                                call.cancel()
                            }
                        }
                    }

                    override fun onTick(millisUntilFinished: Long) {
                        button.text = getString(R.string.resendCountdown, millisUntilFinished / 1000)
                    }
                }
                // Assigning counter fires its observer, which cancels the previous timer before
                // this one starts.
                counter = DisposableList().apply {
                    addOrDispose { timer.cancel() }
                }
                timer.start()
            }

            fun updateEvents() {
                // Drops every non-digit and keeps the result only at exactly six digits: "12
                // 34-56" becomes "123456", while "1234567" gives null.
                val code = et.text.toString().trim().filter { it in "0123456789" }.takeIf { it.length == 6 }
                if (code != null) {
                    // Reads the session from the arguments again instead of using the one captured
                    // above.
                    val session = args.session
                    if (session != null) {
                        val api = object : ClientConfig by BindMobileFragment.env, GenericAuthContext {}
                        (parentFragment as? BindMobileListener)?.onSessionStart()
                        // The activity serves as the call's context, so without one no request is
                        // made.
                        val activity = activity ?: return
                        val call = with(api) {
                            session.genericApi1 { result: Either<Throwable, BindFinal.Response> ->
                                (parentFragment as? BindMobileListener)?.let { listener ->
                                    when (result) {
                                        is Left -> listener.onError(result.value)
                                        is Right -> listener.onBindResponse(result.value)
                                    }
                                }
                            }
                        }
                        call.step1(BindParams(code), activity)
                        lifetimeList.addOrDispose {
                            call.cancel()
                        }
                    } else {
                        (parentFragment as? BindMobileListener)?.onError(IllegalArgumentException("empty session"))
                    }
                }
            }

            // Only onTextChanged does work; each edit re-checks the whole field through
            // updateEvents.
            val watcher = object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    updateEvents()
                }
            }
            lifetimeList.addOrDispose {
                et.removeTextChangedListener(watcher)
            }

            // On disposal, sets counter to disposed to cancel the running timer, then leaves the
            // button disabled with the plain resend text.
            lifetimeList.addOrDispose {
                counter = disposed
                button.isEnabled = false
                button.setOnClickListener(null)
                button.text = getText(R.string.resendCode)
            }

            // The watcher, the first check and the countdown wait for onViewStateRestored rather
            // than starting here, so restored text is checked once.
            pendingAction = {
                et.addTextChangedListener(watcher)
                updateEvents()
                resetButtonTimer()
            }

        }.also {
            // Runs even after an early return above, so the watcher and button cleanup are always
            // owned by `lifetime`.
            lifetime = lifetimeList
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the watcher, stops the countdown and cancels the requests registered for this
        // view.
        lifetime = disposed
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Clearing right after invoking stops a later restore from adding the watcher twice or
        // restarting the timer.
        pendingAction?.invoke()
        pendingAction = null
    }
}

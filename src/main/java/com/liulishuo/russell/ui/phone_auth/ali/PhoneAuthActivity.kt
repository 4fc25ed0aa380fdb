package com.liulishuo.russell.ui.phone_auth.ali

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDialogFragment
import com.liulishuo.russell.AuthContext
import com.liulishuo.russell.AuthenticationResult
import com.liulishuo.russell.ClientConfig
import com.liulishuo.russell.Envelope
import com.liulishuo.russell.api.generic.Cancellable
import com.liulishuo.russell.api.rxjava2.RxJava2Api
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.ui.ProgressFragment
import com.liulishuo.russell.ui.RussellTrackable
import com.liulishuo.russell.ui.loginProcessor
import com.liulishuo.russell.ui.real_name.LoginIntentProcessor
import com.liulishuo.russell.ui.real_name.NavigationActivity
import com.liulishuo.russell.ui.real_name.RussellDialog
import com.liulishuo.russell.ui.real_name.eulaPage
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.ConcurrentHashMap

/**
 * One-tap sign-in with the SIM's mobile number, and the real-name check by one tap: shows the
 * masked number that the carrier SDK gave and, on the user's tap, trades the carrier's token for a
 * session. The screen is built by the UI registered for its ui extra ("loginPhoneAuthUI" or
 * "realNamePhoneAuthUI"); a UI that also takes [ActivityCallbacks] decides what the token leads to,
 * any other signs in with it.
 */
open class PhoneAuthActivity : AppCompatActivity(), ClientConfig by NavigationActivity.env, RxJava2Api,
    RussellDialog.ButtonResultListener, RussellTrackable by RussellTrackable.create(tracker) {

    companion object {
        const val extraPhoneNumber = "rs_phone_auth_phone_number"
        const val extraOperator = "rs_phone_auth_operator"
        const val extraProtocols = "rs_phone_auth_protocols"
        const val extraUi = "rs_phone_auth_ui"
        const val extraPlatform = "rs_phone_auth_platform"

        private val uiFactories = ConcurrentHashMap<String, PhoneAuthActivity.(ActionCallback) -> PhoneAuthUI>()

        fun registerOneTap(ui: PhoneAuthActivity.(ActionCallback) -> PhoneAuthUI) {
            uiFactories["loginPhoneAuthUI"] = ui
        }

        fun registerOneTapRealName(ui: PhoneAuthActivity.(ActionCallback) -> PhoneAuthUI) {
            uiFactories["realNamePhoneAuthUI"] = ui
        }
    }

    object ExtraKeys {
        const val platformKey = extraPlatform
        const val ispNameKey = extraOperator
    }

    enum class ResultCode(val code: Int) {
        Cancel(Activity.RESULT_CANCELED),
        Error(Activity.RESULT_FIRST_USER)
    }

    object ResultCodes {
        val error = ResultCode.Error.code
    }

    /**
     * Adds the links and texts of the agreements to the text under the login button.
     */
    interface EulaTextDecorator {
        fun PhoneAuthActivity.decorateEulaText(spannable: SpannableStringBuilder): Spannable = spannable
    }

    /**
     * The views of the screen: the masked number, the login button, the text of the carrier and
     * the agreement text; the back button may be absent.
     */
    interface PhoneAuthUI : EulaTextDecorator {
        val root: View
        val backButton: View?
        val mobileText: TextView
        val loginButton: View
        val ispNameText: TextView
        val eulaText: TextView

        open class Views(
            override val root: View,
            override val backButton: View?,
            override val mobileText: TextView,
            override val loginButton: View,
            override val ispNameText: TextView,
            override val eulaText: TextView
        ) : PhoneAuthUI

        open class PhoneAuthUIImpl(
            root: View,
            backButton: View?,
            mobileText: TextView,
            loginButton: View,
            ispNameText: TextView,
            eulaText: TextView
        ) : Views(root, backButton, mobileText, loginButton, ispNameText, eulaText)
    }

    interface TokenCallbacks {
        /**
         * The carrier's token for the number on screen, requested when it is subscribed to.
         */
        class TokenFlowTransformer(private val source: Single<TokenResult>) : Single<TokenResult>() {
            override fun subscribeActual(observer: SingleObserver<in TokenResult>) {
                source.subscribe(observer)
            }
        }
    }

    /**
     * What a UI decides: whether the login may start, what the token leads to, and the answers of
     * the dialogs and screens it opens.
     */
    interface ActivityCallbacks : TokenCallbacks {
        fun PhoneAuthActivity.isLoginEnabled(): Boolean = true

        fun PhoneAuthActivity.postActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {}

        fun PhoneAuthActivity.onTokenSuccess(token: TokenCallbacks.TokenFlowTransformer): Disposable

        fun PhoneAuthActivity.rsDialog_postButtonClicked(dialog: AppCompatDialogFragment, key: String, which: Int) {}
    }

    var isBackButtonEnabled: Boolean = true

    /**
     * A user to sign in as without the number (the default user of a skippable check).
     */
    val resultSubject: PublishSubject<AuthenticationResult> = PublishSubject.create()

    var progress: ProgressFragment.ProgressSession? = null

    var confirmDisposable: Disposable? = null

    private val safeNet = BehaviorSubject.createDefault(false)

    /**
     * True while fragments may be shown (resumed, state not saved).
     */
    val fragmentSafeNet: Observable<Boolean> get() = safeNet

    private val disposables = CompositeDisposable()

    private var tokenFlow: Disposable? = null

    /**
     * Stops the running token request and sign-in.
     */
    val authHelper = Cancellable { tokenFlow?.dispose() }

    private lateinit var ui: PhoneAuthUI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        progress = ProgressFragment.createSession()
        val realName: PhoneAuthActivity.(ActionCallback) -> PhoneAuthUI = { realNamePhoneAuthUI() }
        val factory = uiFactories[intent.getStringExtra(extraUi)]
            ?: if (intent.getStringExtra(extraUi) == "realNamePhoneAuthUI") realName else PhoneAuthViewFactory
        ui = factory(this, ActionCallback { finish() })
        setContentView(ui.root)

        ui.mobileText.text = intent.getStringExtra(extraPhoneNumber)
        val protocols = intent.getStringArrayListExtra(extraProtocols).orEmpty()
        val protocolName = protocols.getOrNull(0)
        val protocolUrl = protocols.getOrNull(1)
        ui.ispNameText.text = intent.getStringExtra(extraOperator)
        val eula = with(ui) { decorateEulaText(SpannableStringBuilder()) }
        ui.eulaText.text = if (protocolName != null && protocolUrl != null) {
            SpannableStringBuilder(eula).rsAppend("《${protocolName.removeAngularBrackets()}》", object : ClickableSpan() {
                override fun onClick(widget: View) {
                    startActivity(eulaPage(protocolUrl))
                }
            }, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        } else {
            eula
        }
        ui.backButton?.setOnClickListener { onBackPressed() }
        ui.loginButton.setOnClickListener { startLogin() }

        disposables.add(resultSubject
            .switchMapSingle { toSingle(loginProcessor, it, this) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                setResult(Activity.RESULT_OK, it)
                finish()
            }, { realNamePhoneAuthOnError(it) }))
        tracker.trackPage("one_tap_login")
    }

    private fun startLogin() {
        val callbacks = ui as? ActivityCallbacks
        if (callbacks != null && !with(callbacks) { isLoginEnabled() }) return
        tracker.trackAction("click_authorize_button")
        val token = TokenCallbacks.TokenFlowTransformer(requestLoginToken(5000).flatMap(LoginTokenValidator))
        tokenFlow?.dispose()
        tokenFlow = if (callbacks != null) with(callbacks) { onTokenSuccess(token) } else login(token)
    }

    /**
     * Signs in with the carrier's token.
     */
    fun verifyToken(token: TokenResult): Single<AuthenticationResult> =
        toSingle(InitiateAuthGeetestOneTap, InitiateAuthGeetestOneTap(token.token, token.processId, token.authCode, false), this)

    /**
     * The intent that the login ends with, carrying [extra] as the session it was verified for.
     */
    fun toLoginIntent(
        processor: (Envelope<AuthenticationResult>, AuthContext, android.content.Context, (Either<Throwable, Envelope<Intent>>) -> Unit) -> () -> Unit,
        result: AuthenticationResult,
        extra: String
    ): Single<Intent> = toSingle(processor, result, this).map { it.putExtra("verifyMobileSession", extra) }

    /**
     * Another way to sign in (the phone number and code screen) on each click.
     */
    fun changeLoginMethod(clicks: Observable<Unit>) {
        disposables.add(clicks.switchMapSingle { toSingle(LoginIntentProcessor, false, this) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                startActivity(it.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT))
                finish()
            }, { realNamePhoneAuthOnError(it) }))
    }

    fun showDialogFragment(fragment: AppCompatDialogFragment, key: String, requestCode: Int) {
        if (!supportFragmentManager.isStateSaved) {
            fragment.show(supportFragmentManager, key)
        }
    }

    override fun onButtonClicked(dialog: AppCompatDialogFragment, key: String, which: Int): Boolean {
        (ui as? ActivityCallbacks)?.run { rsDialog_postButtonClicked(dialog, key, which) }
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        (ui as? ActivityCallbacks)?.run { postActivityResult(requestCode, resultCode, data) }
    }

    override fun onBackPressed() {
        if (isBackButtonEnabled) {
            setResult(ResultCode.Cancel.code)
            super.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        safeNet.onNext(true)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        safeNet.onNext(false)
        super.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
        tokenFlow?.dispose()
        confirmDisposable?.dispose()
    }
}

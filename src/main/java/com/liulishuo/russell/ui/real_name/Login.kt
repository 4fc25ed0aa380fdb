/*
 * Holds the settings of a login screen and builds the view model of a phone-number fragment from
 * them. The companion object is itself the function that inflates that fragment: it reads the
 * fragment's Login, or a default one, and routes back presses, confirmed phone numbers and EULA
 * text through subjects. It returns a ViewModel whose disposal ends those subscriptions. A chosen
 * sign-in way goes through NextType, which first reports the choice to the fragment's listener and
 * then hands off to the replaceable Behavior kept in the companion. EULADialog shows the agreement
 * text with agree and disagree buttons.
 */
package com.liulishuo.russell.ui.real_name

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import com.liulishuo.russell.AuthCancellable
import com.liulishuo.russell.ClientConfig
import com.liulishuo.russell.AuthContext
import com.liulishuo.russell.ui.env
import com.liulishuo.russell.GeeTestCancelledException
import com.liulishuo.russell.ProcessorException
import com.liulishuo.russell.api.predef.PredefLoginApi
import com.liulishuo.russell.findRootCause
import com.liulishuo.russell.internal.partial
import com.liulishuo.russell.network.RussellException
import com.liulishuo.russell.ui.R
import com.liulishuo.russell.ui.RussellTrackable
import com.liulishuo.russell.wechat.WechatAuthMarker
import com.liulishuo.russell.weibo.WeiboCancelSignal
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import java.util.WeakHashMap
import kotlin.jvm.internal.Ref
import kotlin.properties.Delegates
import kotlinx.android.parcel.Parcelize

/**
 * Says which sign-in ways a login screen offers and which intents open the agreement and privacy
 * texts; weibo defaults to on, email and huawei to off, and wechat and qq are nullable so they can
 * be left unset.
 */
@Parcelize
data class Login(
    val eulaIntent: Intent? = null,
    val privacyIntent: Intent? = null,
    val backButtonEnabled: Boolean = false,
    val wechat: Boolean? = null,
    val qq: Boolean? = null,
    val weibo: Boolean = true,
    val email: Boolean = false,
    val huawei: Boolean = false
) : Parcelable {
    @Parcelize
    enum class NextType : Parcelable, (PhoneNumberFragment, () -> Unit) -> Unit {
        wechat {
            override fun invoke(fragment: PhoneNumberFragment, huawei: () -> Unit) {
                // Behavior is read before the listener is told, so if the listener replaces
                // Login.behavior during super.invoke, this click still uses the behavior that was
                // set when it happened.
                val behavior = Login.behavior
                super.invoke(fragment, huawei)
                with(behavior) { fragment.onWechatLoginClicked() }
            }
        },
        qq {
            override fun invoke(fragment: PhoneNumberFragment, huawei: () -> Unit) {
                val behavior = Login.behavior
                super.invoke(fragment, huawei)
                with(behavior) { fragment.onQQLoginClicked() }
            }
        },
        weibo {
            override fun invoke(fragment: PhoneNumberFragment, huawei: () -> Unit) {
                val behavior = Login.behavior
                super.invoke(fragment, huawei)
                with(behavior) { fragment.onWeiboLoginClicked() }
            }
        },
        email {
            override fun invoke(fragment: PhoneNumberFragment, huawei: () -> Unit) {
                val behavior = Login.behavior
                super.invoke(fragment, huawei)
                with(behavior) { fragment.onEmailLoginClicked() }
            }
        },
        huawei {
            override fun invoke(fragment: PhoneNumberFragment, huawei: () -> Unit) {
                super.invoke(fragment, huawei)
                // Huawei has no Behavior hook; after the listener is told, the passed-in callback
                // runs.
                huawei()
            }
        };

        override fun invoke(fragment: PhoneNumberFragment, huawei: () -> Unit) {
            // The constant's name, for example "wechat", is passed as the second argument; nothing
            // is reported when the fragment has no listener.
            fragment.listener?.onPhoneNumberChanged(fragment, name)
        }
    }

    /**
     * Every method has a body, so an implementation overrides only the handlers it needs; the
     * companion object uses all the defaults and is Login.behavior's starting value.
     */
    interface Behavior {
        fun PhoneNumberFragment.onQQLoginClicked() {
            with(createAuthContext()) {
                activity?.loginQQ { }?.cancel()
            }
        }

        fun PhoneNumberFragment.onEmailLoginClicked() {
            val context: AuthContext = createAuthContext()
            activity?.let {
                with(context) {
                    NotImplementedStepProcessor.startFresh(Unit, it) { }
                }
            }?.invoke()
        }

        fun Fragment.onEulaClicked(link: String, intent: Intent) {
            // Opens the given intent from the fragment that showed the link.
            startActivity(intent)
        }

        fun PhoneNumberFragment.onWeiboLoginClicked() {
            with(createAuthContext()) {
                activity?.loginWeibo { }?.cancel()
            }
        }

        fun PhoneNumberFragment.onWechatLoginClicked() {
            with(createAuthContext()) {
                activity?.loginWechat { }?.cancel()
            }
        }

        fun PhoneNumberFragment.onError(throwable: Throwable) {
            // A fragment that is not attached to an activity shows no toast.
            val activity = this.activity ?: return

            // Processor failures are unwrapped so the message matches the underlying cause.
            val cause = (throwable as? ProcessorException)?.findRootCause() ?: throwable

            // Checks run in order and the first match wins: a RussellException with a blank msg
            // falls through to the later checks and, if none match, ends at the generic error
            // text.
            val message = if (cause is RussellException && !cause.msg.isNullOrBlank()) {
                cause.msg
            } else if (cause is GeeTestCancelledException) {
                activity.getString(R.string.geeTestCancelled)
            } else if (((cause as? ProcessorException)?.findRootCause() ?: cause) is AuthCancellable) {
                activity.getString(R.string.authCancelled)
            } else if (((cause as? ProcessorException)?.findRootCause() ?: cause) is WechatAuthMarker ||
                ((cause as? ProcessorException)?.findRootCause() ?: cause) is WeiboCancelSignal ||
                ((cause as? ProcessorException)?.findRootCause() ?: cause) is WeiboCancelSignal
            ) {
                activity.getString(R.string.authPlatformError)
            } else {
                activity.getString(R.string.authGenericError)
            }

            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
        }

        fun createNavigationIntent(
            context: Context,
            backButtonAvailable: Boolean
        ): Intent {
            // Only backButtonEnabled is set, so the other options keep their defaults: weibo on,
            // email and huawei off.
            return NavigationActivity.Launcher.loginIntent(
                context,
                Login(backButtonEnabled = backButtonAvailable)
            )
        }

        fun createAuthContext(): PredefLoginApi {
            // A new object is made on each call; its ClientConfig members are delegated to
            // Login.env.
            return object : PredefLoginApi, ClientConfig by Login.env {}
        }

        companion object : Behavior
    }

    /**
     * Called by the fragment to build its view; it returns the ViewModel the fragment reads.
     */
    companion object : (PhoneNumberFragment, LayoutInflater, ViewGroup?, Bundle?) -> PhoneNumberFragment.ViewModel {
        /**
         * Volatile, so a behavior set on one thread is seen by NextType reading it on another.
         */
        @Volatile
        var behavior: Behavior = Behavior

        /**
         * Setting a new value disposes the previous one, setting null included, so at most one
         * such disposable is held here.
         */
        internal var globalSingleton: Disposable? by Delegates.observable<Disposable?>(null) { _, old, _ ->
            old?.dispose()
        }

        /**
         * Keys are held weakly, so a fragment can be garbage collected without being removed from
         * this map.
         */
        internal val fragmentListeners = WeakHashMap<Fragment, DismissObserver>()

        /**
         * These delegated properties let the EULA dialog carry its intents and next step with it.
         */
        var EULADialog.eulaIntent: Intent? by parcelable()
        var EULADialog.privacyIntent: Intent? by parcelable()

        var EULADialog.next: NextType? by parcelable()

        override fun invoke(
            fragment: PhoneNumberFragment,
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): PhoneNumberFragment.ViewModel {
            // A fragment without its own Login gets the defaults.
            val login = fragment.login ?: Login()
            with(login) {
                // Shows the EULA dialog with this login's EULA and privacy intents.
                val showEula = { text: CharSequence ->
                    EULADialog().also {
                        it.eulaIntent = eulaIntent
                        it.privacyIntent = privacyIntent
                        it.setEulaText(text)
                        it.show(fragment.childFragmentManager, null)
                    }
                }
                // These locals are shared between the layout initializer and the returned view
                // model, which lives longer than this call.
                val disposables = CompositeDisposable()
                val eulaTextSubject = PublishSubject.create<CharSequence>()
                var eulaDialog: EULADialog? = null
                val backClickSubject = PublishSubject.create<Unit>()
                // The initializer fills in the EditText later; setPhoneNumber reads element, so it
                // must only be called after the layout is built.
                val editText = Ref.ObjectRef<EditText>()
                val confirmedPhoneNumberSubject = PublishSubject.create<CharSequence>()
                // The back button callback sends Unit into backClickSubject, which backPressed
                // exposes.
                val rootView = inflater.bootstrap(
                    null,
                    backButtonEnabled,
                    (backClickSubject::onNext).partial(Unit)
                ) {
                    // The login form: phone number, agreement box and the other sign-in ways.
                    LoginLayoutInitializer(LoginPredefProvider(inflater, fragment), editText, disposables,
                        confirmedPhoneNumberSubject, login, this@Companion, inflater, fragment)(this)
                    // Each text sent on eulaTextSubject shows a new dialog and keeps the latest in
                    // eulaDialog so onDestroy can dismiss it.
                    disposables.add(eulaTextSubject.subscribe { eulaDialog = showEula(it) })
                }
                // Disposing the view model only ends the subscriptions; onDestroy also dismisses
                // an open EULA dialog.
                return object : PhoneNumberFragment.ViewModel, Disposable by disposables {
                    override val root: View = rootView
                    override val backPressed: Observable<Unit> = backClickSubject
                    override val confirmedPhoneNumber: Observable<CharSequence> = confirmedPhoneNumberSubject
                    val eulaText: PublishSubject<CharSequence> = eulaTextSubject
                    override fun setPhoneNumber(phoneNumber: CharSequence) {
                        editText.element.setEditableAndSelectEnd(phoneNumber)
                    }
                    fun onDestroy() {
                        // Dismissing while allowing state loss keeps this from failing after the
                        // fragment's state has been saved.
                        eulaDialog?.dismissAllowingStateLoss()
                        disposables.dispose()
                    }
                }
            }
        }

        interface DismissObserver : LifecycleObserver {
            /**
             * Given a stream of dismissals to react to.
             */
            fun observe(dismissals: Observable<Unit>)
        }
    }

    /**
     * The login form of a phone-number fragment, as its dialogs see it: the fragment, and where a
     * confirmed phone number goes.
     */
    interface LoginInvokeScope {
        /**
         * The fragment whose form is shown.
         */
        val fragment: PhoneNumberFragment
        /**
         * A phone number sent here reaches the view model's confirmedPhoneNumber.
         */
        val confirmedPhoneNumber: PublishSubject<CharSequence>
    }

    /**
     * The third-party sign-in streams of a login form: the form, and the tracking of each attempt.
     */
    interface LoginInvokeStreams {
        /**
         * The login form these streams belong to.
         */
        val outer: LoginInvoke
        /**
         * Wraps a sign-in result with tracking under the given channel name.
         */
        fun <T> trackLoginResult(source: Single<T>, loginChannel: String): Single<T>
    }

    class EULADialog : AppCompatDialogFragment(), RussellTrackable by RussellTrackable.create() {
        /**
         * Set before the view is created and read only in onCreateView.
         */
        private var eulaText: CharSequence? = null

        init {
            setStyle(STYLE_NO_TITLE, R.style.confirm)
            // Back presses and touches outside do not close the dialog; the user must press one of
            // its buttons.
            isCancelable = false
        }

        internal fun setEulaText(text: CharSequence?) {
            eulaText = text
        }

        override fun onCancel(dialog: DialogInterface) {
            super.onCancel(dialog)
            // Records the "policy_notice_cancel" action after the normal cancel handling.
            tracker.trackAction("policy_notice_cancel")
        }

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? { // ktlint-disable max-line-length
            val parent = inflater.inflate(R.layout.eulaDialog, container, false) as LinearLayout

            val textView = parent.findViewById<TextView>(R.id.eulaText)
            // Lets links in the agreement text be clicked.
            textView.movementMethod = LinkMovementMethod.getInstance()

            // With no text supplied, EulaSpannableFactory builds the spans for the text view;
            // otherwise the given text is shown as spannable so its links keep working.
            if (eulaText.isNullOrEmpty()) {
                textView.setSpannableFactory(EulaSpannableFactory(this))
            } else {
                textView.setText(eulaText, TextView.BufferType.SPANNABLE)
            }

            // Index 0 is agree and index 1 is disagree; the index picks the button layout, the
            // choice passed on and the tracking name.
            listOf(
                getString(R.string.eulaAgree),
                getString(R.string.eulaDisagree)
            ).forEachIndexed { index, s ->
                val layout = inflater.inflate(
                    if (index == 0) R.layout.eulaButtonAgree else R.layout.eulaButtonDisagree,
                    parent,
                    false
                )
                parent.addView(layout)

                val button = layout.findViewById<Button>(R.id.eulaButton)
                button.text = s

                // Each button gets its own listener that knows the dialog, its choice and the
                // parent layout.
                button.setOnClickListener(
                    ConsentPopupClickListener(
                        linkType = s,
                        choice = index,
                        dialog = this,
                        inflater = inflater,
                        linkLayout = parent,
                        url = if (index == 0) "eula_dialog_agree" else "eula_dialog_disagree"
                    )
                )
            }

            return parent
        }

        override fun onStart() {
            super.onStart()
            // Runs after super.onStart so the dialog's window exists; nothing is set if there is
            // no dialog.
            dialog?.window?.setBackgroundDrawableResource(R.drawable.eulaBackground)
        }

        companion object {}
    }
}

/*
 * Builds the phone-number login form inside a given LinearLayout. It inflates the layout and looks
 * up its views, then adds third-party login buttons based on the Login flags or on whether the
 * apps are installed. It wires Rx streams for the clear button, phone validation, the EULA
 * checkbox and the next button, and keeps their subscriptions in the shared CompositeDisposable.
 * It turns the agreement and privacy texts in the checkbox label into clickable links. A single
 * onConfirmClicked subject links the next-button helpers, the fragment's EulaDialogListener and a
 * per-fragment dismiss observer kept in companion.fragmentListeners.
 */
package com.liulishuo.russell.ui.real_name

import android.text.Spannable
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import com.hbb20.CountryCodePicker
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right
import com.liulishuo.russell.ui.PatternSpacingWatcher
import com.liulishuo.russell.ui.R
import com.liulishuo.russell.ui.phone_auth.ali.nonNullValues
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.checkedChanges
import com.jakewharton.rxbinding3.widget.textChanges
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.tauth.Tencent
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import kotlin.jvm.internal.Ref
import java.util.concurrent.TimeUnit

/**
 * Acts both as the layout builder for a container and as the LoginInvokeScope passed as this to
 * the helper factories, exposing fragment and confirmedPhoneNumber to them.
 */
@Suppress("UNCHECKED_CAST")
class LoginLayoutInitializer(
    val predefProvider: LoginPredefProvider,
    private val editTextRef: Ref.ObjectRef<EditText>,
    val disposable: CompositeDisposable,
    override val confirmedPhoneNumber: PublishSubject<CharSequence>,
    val login: Login,
    private val companion: Login.Companion,
    private val inflater: LayoutInflater,
    override val fragment: PhoneNumberFragment
) : (LinearLayout) -> Unit, Login.LoginInvokeScope {
    /**
     * Reads through editTextRef, which invoke sets, so it is only meaningful after invoke has
     * started.
     */
    val editText: EditText
        get() = editTextRef.element

    /**
     * All view lookups go through receiver, so it must contain the phone_number_login ids once
     * inflated.
     */
    override fun invoke(receiver: LinearLayout) {
        inflater.inflate(R.layout.phone_number_login, receiver)

        val clearText = receiver.findViewById<ImageButton>(R.id.clear_button)
        val next = receiver.findViewById<Button>(R.id.next_button)
        editTextRef.element = receiver.findViewById(R.id.phone_number_input_edit_text)
        // replay(1).refCount() shares one text subscription between the clear-button and
        // validation streams, and a late subscriber still gets the latest text.
        val editTextChanges = editText.textChanges().replay(1).refCount()
        val ccp = receiver.findViewById<CountryCodePicker>(R.id.country_code)
        // Shared and replayed the same way, so validation always has the current country code.
        val countryCode = ccp.changes().map { it.selectedCountryCodeWithPlus }.replay(1).refCount()
        val cb = receiver.findViewById<CheckBox>(R.id.eula_cb)
        // A font failure is caught into a Left that is discarded, so the checkbox keeps its
        // default typeface and setup goes on.
        try {
            cb.context.useRussellFont { typeface -> cb.typeface = typeface }
            Right(Unit)
        } catch (e: Throwable) {
            Left(e)
        }
        val onConfirmClicked = PublishSubject.create<Unit>()
        // The same onNextClicked is passed to NextButtonFactory and to NextButtonConsumer.
        val onNextClicked = EulaDialogFactory(this@LoginLayoutInitializer)
        val thirdPartyLoginContainer = receiver.findViewById<LinearLayout>(R.id.third_party_login_container)
        val resetActions = SpacerViewFactory(thirdPartyLoginContainer)
        val buildActions = NextButtonFactory(
            thirdPartyLoginContainer,
            resetActions,
            this@LoginLayoutInitializer,
            cb,
            onConfirmClicked,
            onNextClicked
        )
        // resetActions runs once before any button is built and is also handed to
        // NextButtonFactory.
        resetActions()
        login.takeIf(Login::huawei)?.run {
            buildActions(R.drawable.ic_login_huawei, Login.NextType.huawei)
        }
        // A non-null login.wechat decides by itself; when it is null, a Left from createWechatApi
        // or a missing result fails the == true test and no button is added.
        if ((login.wechat ?: (predefProvider
                .createWechatApi(thirdPartyLoginContainer.context) as? Right<IWXAPI>)
                ?.value
                ?.isWXAppInstalled
                ) == true
        ) {
            buildActions(R.drawable.ic_login_wechat, Login.NextType.wechat)
        }
        // Same rule for QQ: login.qq wins when set, otherwise the installed check on the created
        // client decides.
        if ((login.qq ?: (predefProvider
                .createQqClient(thirdPartyLoginContainer.context) as? Right<Tencent>)
                ?.value
                ?.isQQInstalled(thirdPartyLoginContainer.context)
                ) == true
        ) {
            buildActions(R.drawable.ic_login_qq, Login.NextType.qq)
        }
        login.takeIf(Login::weibo)?.run {
            buildActions(R.drawable.ic_login_weibo, Login.NextType.weibo)
        }
        login.takeIf(Login::email)?.run {
            buildActions(R.drawable.ic_login_email, Login.NextType.email)
        }
        // io gets the current checked state, the later changes without their initial value, and
        // the setter, and returns a state stream plus its disposable.
        val (eulaState, eulaDisposable) = io(cb.isChecked, cb.checkedChanges().skipInitialValue(), cb::setChecked)
        // Only Right values count; distinctUntilChanged then skip(1) drops the first distinct
        // value, so for true, true, false only false reaches tracking and resultCallback.
        disposable.addAll(eulaDisposable, eulaState.filter { it is Right<*> }
            .map { (it as Right<Boolean>).value }
            .distinctUntilChanged()
            .skip(1)
            .subscribe { b: Boolean ->
                val s = if (b) {
                    "click_agree_policy"
                } else {
                    "click_disagree_policy"
                }
                fragment.tracker.trackAction(s)
                // resultCallback is optional; nothing happens when it is null.
                fragment.resultCallback?.invoke(b)
            }, editTextChanges.map(CharSequence::isNotEmpty).subscribe { isNotEmpty ->
                clearText.visibility = if (isNotEmpty) {
                    View.VISIBLE
                } else {
                    // INVISIBLE rather than GONE keeps the button's space, so the input does not
                    // shift when text appears.
                    View.INVISIBLE
                }
                clearText.isEnabled = isNotEmpty
            }, clearText.clicks().subscribe { _ ->
                editText.setText(null, TextView.BufferType.EDITABLE)
            }, editTextChanges
                .map(CharSequence::toString)
                .validateWithCountryCode(countryCode)
                .subscribe(editText::setEditableAndSelectEnd), next.clicks().throttleFirst(1, TimeUnit.SECONDS)
            .subscribe(NextButtonConsumer<Any>(
                this@LoginLayoutInitializer,
                ccp,
                cb,
                onNextClicked
            ))
        )
        editText.addTextChangedListener(PatternSpacingWatcher(20, 3, 4))
        cb.movementMethod = LinkMovementMethod.getInstance() // Turns on clicking.
        // The factory runs whenever the checkbox text is set, so the links are rebuilt for each
        // new text.
        cb.setSpannableFactory(object : Spannable.Factory() {
            override fun newSpannable(sequence: CharSequence): Spannable {
                val spannable = super.newSpannable(sequence)
                // Index 0 is the user agreement and 1 the privacy policy; onClick uses the index
                // to pick the tracked action name.
                listOf(R.string.user_agreement, R.string.privacy_policy)
                    .withIndex()
                    .zip(listOf(login.eulaIntent, login.privacyIntent))
                    .nonNullValues()
                    .forEach { (indexedValue, intent) ->
                        val (index, strId) = indexedValue
                        val linkText = receiver.context.getString(strId)
                        var from = 0
                        // Makes every occurrence of the link text clickable.
                        do {
                            // indexOf returns -1 once there are no more matches, which ends the
                            // loop.
                            from = spannable.indexOf(linkText, from, false)
                            if (from >= 0) {
                                spannable.setSpan(object : ClickableSpan() {
                                    override fun onClick(view: View) {
                                        // behavior is read when the link is clicked, not when the
                                        // span is created.
                                        val behavior = companion.behavior
                                        fragment.tracker.trackAction(
                                            if (index != 0) "click_privacy_policy" else "click_service_protocol"
                                        )
                                        with(behavior) {
                                            fragment.onEulaClicked(
                                                linkText,
                                                intent
                                            )
                                        }
                                    }

                                    override fun updateDrawState(ds: TextPaint) {
                                        super.updateDrawState(ds)
                                        // 消除超链接的下划线.
                                        ds.isUnderlineText = false
                                    }
                                }, from, from + linkText.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                                // Searching resumes after the match, so overlapping occurrences
                                // are not linked.
                                from += linkText.length
                            }
                        } while (from > 0)
                    }
                return spannable
            }
        })
        ccp.fix(fragment.activity)

        // The dialog listener gets the EULA state stream and the confirm subject, tying dialog
        // confirmation to the same flow as the next button.
        fragment.setListener(
            EulaDialogListener(
            outer = this@LoginLayoutInitializer,
            agreed = eulaState,
            subject = onConfirmClicked
        ))
        // One observer per fragment: an existing one is reused, otherwise a new one is added to
        // the lifecycle and stored. In both cases observe is called with this run's
        // onConfirmClicked.
        companion.fragmentListeners
            .let { map ->
                map[fragment]
                    ?: DismissObserverImpl(
                        outer = this@LoginLayoutInitializer
                    )

                            .also { observer ->
                                fragment.lifecycle.addObserver(observer)
                                map[fragment] = observer
                            }
            }
            .observe(onConfirmClicked)
    }

}

/*
 * Shows a phone-number entry screen and reports back presses and confirmed numbers to the hosting
 * activity through PhoneNumberCallback. onCreateView reuses the held ViewModel or builds one,
 * either with a factory registered in uiFactories under the `ui` key or with the Config companion.
 * It then subscribes to the view model's streams, and onDestroyView disposes them. Config is
 * Parcelable and builds the default UI: it inflates the layout, wires the clear button, validation
 * of the typed number, the next button and clickable links. The tracker state and the id of the
 * progress session are saved and restored with the instance state.
 */
package com.liulishuo.russell.ui.real_name

import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.hbb20.CountryCodePicker
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.textChanges
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right
import com.liulishuo.russell.internal.partial
import com.liulishuo.russell.ui.PatternSpacingWatcher
import com.liulishuo.russell.ui.ProgressFragment
import com.liulishuo.russell.ui.R
import com.liulishuo.russell.ui.RussellTrackable
import com.liulishuo.russell.ui.Tracker
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import java.lang.ref.WeakReference
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt
import kotlin.properties.Delegates
import kotlin.reflect.KProperty

/**
 * Tracking goes through `trackable` and dialog button results go through `dialogListener`, so this
 * class only forwards those interface calls.
 */
class PhoneNumberFragment : Fragment(), RussellTrackable, RussellDialog.ButtonResultListener.ListenerHolder {
    // Replacing the disposable disposes the previous one.
    private var disposable: Disposable? by Delegates.observable<Disposable?>(null) { _, old, _ ->
        old?.dispose()
    }

    /**
     * Read only by hasNextType; while it is null no type matches.
     */
    var nextTypes: List<Login.NextType>? = null

    var resultCallback: ((Boolean) -> Unit)? = null

    private val trackable = RussellTrackable.create()

    /**
     * Its id is written in onSaveInstanceState and read back in onCreate, so a recreated fragment
     * keeps the same session.
     */
    var progress: ProgressFragment.ProgressSession? = null

    /**
     * Null when the fragment is detached or the activity does not implement PhoneNumberCallback;
     * the subscriptions in onCreateView then drop their events.
     */
    val listener: PhoneNumberCallback?
        get() = activity as? PhoneNumberCallback

    /**
     * Null before the view is created and after it is destroyed.
     */
    val phoneNumberEditText: EditText?
        get() = view?.findViewById<EditText>(R.id.phone_number_input_edit_text)

    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)
        (childFragment as? RussellTrackable)?.setInheritedTracker(tracker)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.let {
            tracker.restoreInstanceState(savedInstanceState)
        }
        // An id of 0 counts as absent, because getInt returns 0 when no id was saved. For example,
        // a saved id of 7 gives ProgressSession(7), while no bundle or a missing key gives a new
        // session from createSession().
        progress = savedInstanceState?.getInt("progress", 0)
                ?.takeIf { it != 0 }
                ?.let { ProgressFragment.ProgressSession(it) }
            ?: ProgressFragment.createSession()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Reuses the held view model if there is one. Otherwise it uses the factory registered
        // under `ui`, or Config when `ui` is null or has no registered factory, and stores the
        // result.
        val viewModel = viewModelHolder.value ?: run {
            (ui?.let(uiFactories::get) ?: Config)
                .invoke(this, inflater, container, savedInstanceState)
                .also { viewModelHolder.value = it }
        }
        // Assigning to the delegated property disposes the previous composite. The composite
        // contains the view model itself, so disposing it also releases the view model's own
        // subscriptions.
        disposable = CompositeDisposable().apply {
            addAll(
                viewModel,
                viewModel.backPressed
                    .throttleFirst(5, TimeUnit.SECONDS)
                    .subscribe {
                        listener?.onBackPressed(this@PhoneNumberFragment)
                    },
                viewModel.confirmedPhoneNumber
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe {
                        listener?.onPhoneNumberConfirmed(this@PhoneNumberFragment, it.toString())
                    }
            )
        }
        return viewModel.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The held view model is dropped, so the next onCreateView builds a fresh one for the new
        // view; setting `disposable` to null then disposes the old subscriptions.
        viewModelHolder.clear()
        disposable = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        tracker.saveInstanceState(outState)
        // The id is written only when a session exists; onCreate falls back to a new session when
        // nothing was saved.
        progress?.run { outState.putInt("progress", id) }
    }

    fun hasNextType(nextType: Login.NextType): Boolean {
        // Returns false when nextTypes is null.
        return nextTypes?.contains(nextType) == true
    }

    private val dialogListener = RussellDialog.ButtonResultListener.ListenerHolder.create()

    override fun onButtonClicked(
        dialog: AppCompatDialogFragment,
        key: String,
        which: Int
    ): Boolean = dialogListener.onButtonClicked(dialog, key, which)

    override fun setListener(
        listener: RussellDialog.ButtonResultListener?
    ) {
        dialogListener.setListener(listener)
    }

    override val tracker: Tracker
        get() = trackable.tracker

    override fun setInheritedTracker(tracker: Tracker?) {
        trackable.setInheritedTracker(tracker)
    }

    /**
     * Contract between the fragment and a UI implementation. The fragment subscribes to the two
     * streams and disposes the view model together with those subscriptions in onDestroyView.
     */
    interface ViewModel : Disposable {
        companion object {
            /**
             * Resolves through getValue to the canonical name of ViewModel followed by "_login".
             */
            val login: String by this

            init {
                // Registers `Login` as the factory under the login key when this companion is
                // initialized.
                register(login, Login)
            }

            // Keys are built from the interface name and the property name.
            operator fun getValue(thisRef: Any?, property: KProperty<*>): String =
                ViewModel::class.java.canonicalName + "_" + property.name
        }

        /**
         * Feeds PhoneNumberCallback.onBackPressed; the default UI emits here for both the back
         * action and the skip button.
         */
        val backPressed: Observable<Unit>
        /**
         * In the default UI it emits only numbers that passed validation.
         */
        val confirmedPhoneNumber: Observable<CharSequence>
        val root: View
        fun setPhoneNumber(phoneNumber: CharSequence)
    }

    /**
     * Settings for the default UI. `link` holds string resource ids and `lintIntent` holds the
     * intents they open, matched by index; zip ignores the extra entries of the longer list.
     */
    data class Config(
        val backButtonEnabled: Boolean = false,
        @StringRes val title: Int = R.string.phone_number_title,
        val msg: String,
        @StringRes val buttonText: Int = R.string.next_step,
        val link: List<Int> = emptyList(),
        val lintIntent: List<Intent> = emptyList()
    ) : Parcelable {

        override fun describeContents() = 0

        /**
         * The write order must match createFromParcel. Each list is written as its size followed
         * by its elements, so a `link` of two ids writes 2, then each id.
         */
        override fun writeToParcel(
            dest: Parcel,
            flags: Int
        ) {
            with(dest) {
                // The Boolean is written as 1 or 0 and read back as `!= 0`.
                writeInt(if (backButtonEnabled) 1 else 0)
                writeInt(title)
                writeString(msg)
                writeInt(buttonText)
                writeInt(link.size)
                link.forEach {
                    writeInt(it)
                }
                writeInt(lintIntent.size)
                lintIntent.forEach { writeParcelable(it, flags) }
            }
        }

        /**
         * Inflates the UI and collects every subscription it creates in one CompositeDisposable,
         * which the returned view model delegates Disposable to.
         */
        fun createViewModel(
            fragment: PhoneNumberFragment,
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): ViewModel {
            val disposables = CompositeDisposable()
            // Assigned inside the lambda passed to bootstrap and read later by the returned view
            // model.
            lateinit var editText: EditText
            lateinit var confirmedPhoneNumber: Observable<CharSequence>
            // Fed by the title-bar back action and by the skip button, so the host treats a skip
            // as a back press.
            val backSubject = PublishSubject.create<Unit>()
            // The back button shows only when the skip button is not used and the config enables
            // it.
            val view = inflater.bootstrap(
                null,
                !fragment.useSkipButton && fragment.config?.backButtonEnabled == true,
                backSubject::onNext.partial(Unit)
            ) {
                inflater.inflate(R.layout.fragment_phone_number, this)
                val clearButton = findViewById<ImageButton>(R.id.clear_button)
                val nextButton = findViewById<Button>(R.id.next_button)
                editText = findViewById<EditText>(R.id.phone_number_input_edit_text)
                // replay(1).refCount() shares one text-change subscription among the three
                // subscribers below and gives each new subscriber the latest text.
                val numberChanges = editText.textChanges().replay(1).refCount()
                val countryCode = findViewById<CountryCodePicker>(R.id.country_code)
                // Shared the same way, so the validation always sees the latest country code with
                // its plus sign.
                val codeChanges = countryCode.changes()
                    .map { it.selectedCountryCodeWithPlus }
                    .replay(1)
                    .refCount()

                disposables.addAll(
                    *arrayOf(
                        numberChanges.map { it.isNotEmpty() }
                            .subscribe { visible ->
                                clearButton.run {
                                    // INVISIBLE keeps the button's layout space, so the field does
                                    // not shift as text appears or disappears.
                                    this.visibility = if (visible) {
                                        View.VISIBLE
                                    } else {
                                        View.INVISIBLE
                                    }
                                    this.isEnabled = visible
                                }
                            },
                        clearButton
                            .clicks()
                            .subscribe { editText.setText(null, TextView.BufferType.EDITABLE) },
                        numberChanges
                            .map { it.toString() }
                            .validateWithCountryCode(codeChanges)
                            .subscribe(editText::setEditableAndSelectEnd)
                    )
                )
                // Clicks within 500 ms of a handled one are dropped. publish().refCount() shares
                // one click subscription, and doOnEach records the click_next_button action for
                // each notification.
                confirmedPhoneNumber = nextButton.clicks()
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .publish()
                    .refCount()
                    .doOnEach {
                        fragment.tracker.trackAction("click_next_button")
                    }
                    .switchMap {
                        fragment.context?.run {
                            when (val result = validatePhoneNumber(
                                countryCode.selectedCountryCodeWithPlus,
                                editText.text.toString()
                            )) {
                                is Left ->
                                    Observable.empty<String>()
                                        .doOnSubscribe {
                                            toast(result.value)
                                        }.subscribeOn(AndroidSchedulers.mainThread())
                                is Right -> Observable.just<String>(result.value)
                            }
                        } ?: Observable.empty()
                    }

                editText.addTextChangedListener(PatternSpacingWatcher(20, 3, 4))
                findViewById<TextView>(R.id.title_text).setText(title)
                with(findViewById<TextView>(R.id.msg_text)) {
                    movementMethod = LinkMovementMethod.getInstance()
                    // Every occurrence of each linked string in msg gets its own span.
                    val str = SpannableString(msg)
                    link.zip(lintIntent).forEach { (id, intent) ->
                        val linked = inflater.context.getString(id)
                        var fromIndex = 0
                        // Marks every occurrence of the linked text as clickable.
                        do {
                            // For example, with msg "A and A" and linked text "A", spans cover
                            // 0..1 and then 6..7. The third indexOf returns -1, and the loop ends.
                            fromIndex = str.indexOf(linked, fromIndex)
                            if (fromIndex >= 0) {
                                // A tap records click_privacy_policy and starts the paired intent.
                                // updateDrawState keeps the link colour but removes the underline.
                                str.setSpan(object : ClickableSpan() {
                                    override fun onClick(widget: View) {
                                        fragment.tracker.trackAction("click_privacy_policy")
                                        fragment.startActivity(intent)
                                    }

                                    override fun updateDrawState(ds: TextPaint) {
                                        super.updateDrawState(ds)
                                        ds.isUnderlineText = false
                                    }
                                }, fromIndex, fromIndex + linked.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                                fromIndex += linked.length
                            }
                        } while (fromIndex > 0)
                    }
                    setText(str, TextView.BufferType.SPANNABLE)
                }
                nextButton.setText(buttonText)
                countryCode.fix(fragment.activity)
            }
            // The skip button is added to the title bar only when useSkipButton is set and the
            // config enables the back button. Its taps are mapped to Unit and pushed into
            // backSubject.
            if (fragment.useSkipButton && fragment.config?.backButtonEnabled == true) {
                inflater.inflate(
                    R.layout.skip_button,
                    view.findViewById<RelativeLayout>(R.id.title_bar),
                    true
                ).findViewById<TextView>(R.id.skip)
                    .apply {
                        (layoutParams as? RelativeLayout.LayoutParams)?.run {
                            // Sets an 18 dp right margin, converted to whole pixels.
                            rightMargin = resources.dpToPx(18f).roundToInt()
                        }
                    }
                    .clicks()
                    .map { }
                    .subscribe(backSubject::onNext)
                    .run {
                        disposables.add(this)
                    }
            }
            // createViewModel runs on every onCreateView, so this check keeps one lifecycle
            // observer per fragment instance. The observer holds only a WeakReference, because a
            // value that strongly referenced the fragment would keep its WeakHashMap key from
            // being collected. It records the binding_number page on every resume.
            if (!observers.containsKey(fragment)) {
                val fragmentRef = WeakReference(fragment)
                object : LifecycleObserver {
                    @OnLifecycleEvent(value = Lifecycle.Event.ON_RESUME)
                    fun onResume() {
                        fragmentRef.get()?.tracker?.trackPage("binding_number")
                    }
                }.apply {
                    fragment.lifecycle.addObserver(this)
                    observers[fragment] = this
                }
            }
            // Disposing the returned object disposes every subscription collected above;
            // setPhoneNumber writes into the same field the user types in.
            return object : ViewModel, Disposable by disposables {
                override fun setPhoneNumber(phoneNumber: CharSequence) {
                    editText.setEditableAndSelectEnd(phoneNumber)
                }

                override val confirmedPhoneNumber = confirmedPhoneNumber
                override val root = view
                override val backPressed: Observable<Unit> = backSubject
            }
        }

        /**
         * The companion is itself the factory function that onCreateView falls back to.
         */
        companion object : (PhoneNumberFragment, LayoutInflater, ViewGroup?, Bundle?) -> ViewModel {

            private val observers = WeakHashMap<Fragment, LifecycleObserver>()

            @JvmField
            val CREATOR: Parcelable.Creator<Config> = object : Parcelable.Creator<Config> {
                // Reads the fields in the order writeToParcel wrote them. Each list reads its size
                // first, then that many elements.
                override fun createFromParcel(source: Parcel): Config {
                    return Config(
                        backButtonEnabled = source.readInt() != 0,
                        title = source.readInt(),
                        msg = source.readString(),
                        buttonText = source.readInt(),
                        link = MutableList(source.readInt()) { source.readInt() },
                        lintIntent = MutableList(source.readInt()) {
                            source.readParcelable<Intent>(Config::class.java.classLoader)
                        }
                    )
                }

                override fun newArray(size: Int): Array<Config?> {
                    return arrayOfNulls(size)
                }
            }

            /**
             * When the fragment has no config, it uses a Config with an empty message and all
             * other values at their defaults.
             */
            override fun invoke(
                fragment: PhoneNumberFragment,
                inflater: LayoutInflater,
                container: ViewGroup?,
                savedInstanceState: Bundle?
            ): ViewModel = (fragment.config ?: Config(msg = "")).createViewModel(
                fragment, inflater, container, savedInstanceState
            )
        }
    }

    /**
     * Implemented by the hosting activity; the fragment looks it up through `listener` for every
     * event.
     */
    interface PhoneNumberCallback {
        fun onPhoneNumberConfirmed(fragment: PhoneNumberFragment, phoneNumber: String)

        fun onBackPressed(fragment: PhoneNumberFragment)

        fun onPhoneNumberChanged(fragment: PhoneNumberFragment, phoneNumber: String)
    }

    companion object {
        /**
         * Maps string keys such as ViewModel.login to view model factories, and onCreateView looks
         * them up by the fragment's `ui`.
         */
        val uiFactories = ConcurrentHashMap<String, (PhoneNumberFragment, LayoutInflater, ViewGroup?, Bundle?) -> ViewModel>()

        /**
         * Registers under the login key, replacing the factory that ViewModel's companion
         * registered there.
         */
        fun registerUi(ui: (PhoneNumberFragment, LayoutInflater, ViewGroup?, Bundle?) -> ViewModel) {
            register(ViewModel.login, ui)
        }

        fun register(key: String, block: (PhoneNumberFragment, LayoutInflater, ViewGroup?, Bundle?) -> ViewModel) {
            // A later registration with the same key replaces the earlier one.
            uiFactories[key] = block
        }
    }

    /**
     * Keeps the view model from onCreateView until onDestroyView clears it.
     */
    private val viewModelHolder = ValueHolder<ViewModel>()
}

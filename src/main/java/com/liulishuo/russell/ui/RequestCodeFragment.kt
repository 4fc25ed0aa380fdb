/*
 * Runs the bind-mobile "request code" screen: a region label, a phone field and a request button.
 * The button is enabled only when the region text parses, the phone number is valid and a device
 * token is stored in the fragment arguments. A click starts a bind step call and reports the
 * outcome to the parent fragment when it implements BindMobileListener. Every listener, filter and
 * call is registered in one DisposableList held as `lifetime`, and assigning a new lifetime runs
 * the old one, so destroying the view undoes all of it.
 */
package com.liulishuo.russell.ui

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.liulishuo.russell.BindMobileCode
import com.liulishuo.russell.BindMobileSession
import com.liulishuo.russell.ClientConfig
import com.liulishuo.russell.api.generic.GenericAuthContext
import com.liulishuo.russell.bindStep
import com.liulishuo.russell.internal.DisposableList
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right
import com.liulishuo.russell.internal.disposed
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class RequestCodeFragment : Fragment() {

  /**
   * Holds the first validation pass from onCreateView until onViewStateRestored runs it once and
   * clears it.
   */
  private var pendingDisposer: (() -> Unit)? = null

  private val requestLogger = tagLogger("request")

  /**
   * The token lives in the fragment arguments, so it is kept when the fragment is recreated.
   */
  val tokenStore = TokenStore()

  private val lifetimeDelegate = LifetimeDelegate(disposed)

  /**
   * Every assignment invokes the previously held value, so setting it both installs new cleanup
   * and runs old cleanup.
   */
  var lifetime: () -> Unit by lifetimeDelegate

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View = inflater.inflate(R.layout.rs_fragment_request_code, container, false).apply {

    val disposer = DisposableList()

    val changeView = findViewById<View>(R.id.rs_bind_mobile_region)
    val requestButton = findViewById<Button>(R.id.btn_rs_bind_mobile_request_code)
    val regionView = findViewById<TextView>(R.id.tv_rs_bind_mobile_region)
    val phoneView = findViewById<EditText>(R.id.et_rs_bind_mobile_mobile)

    // Registers removal of the filter before adding it, so teardown strips only DigitsOnlyFilter
    // and keeps other filters.
    disposer.addOrDispose {
      phoneView.filters = phoneView.filters.filter { it != DigitsOnlyFilter }.toTypedArray()
    }
    phoneView.filters = phoneView.filters + DigitsOnlyFilter

    // Extracts the digits of the calling code, for example "+ 86" gives "86"; text without a plus
    // sign does not match.
    val regionRegex = Regex("\\s*\\+\\s*(\\d+)\\s*")

    fun disable() {
      requestButton.setOnClickListener(null)
      requestButton.isEnabled = false
    }

    fun updateEvents() {
      val region = regionView.text?.toString()?.let { regionRegex.matchEntire(it) }?.groupValues?.get(1)
      val text = phoneView.text?.toString()?.trim()?.takeIf {
        // Region 86 requires exactly 11 digits, so a 10-digit number yields null and disables the
        // button; other regions accept any digit string.
        it.matches("\\d+".toRegex()) && !(region == "86" && it.length != 11)
      }
      val deviceToken = tokenStore.token
      if (region != null && text != null && deviceToken != null) {
        // Region and number are joined without a separator, for example "86" and "13800138000"
        // give "8613800138000".
        val info = "${region}${text}"
        requestButton.isEnabled = true
        requestButton.setOnClickListener {
          val api = object : ClientConfig by BindMobileFragment.env, GenericAuthContext {}
          (parentFragment as? BindMobileListener)?.onSessionStart()
          val call = with(api) {
            bindStep.genericApi1 { either: Either<Throwable, BindMobileSession> ->
              when (val d = parentFragment) {
                is BindMobileListener -> when (either) {
                  is Left -> d.onError(either.value)
                  is Right -> d.onSessionReady(either.value)
                }
              }
            }
          }
          call.step1(BindMobileCode(info, deviceToken, false), it.context)
          // Each click adds its call's cancel to the disposer, so tearing down the view cancels
          // any request still running.
          disposer.addOrDispose(call::cancel)
        }
      } else {
        disable()
      }
    }

    changeView.setOnClickListener {
      // The selector opens only when the current region text matches a known entry in regionCodes;
      // otherwise the click does nothing.
      regionView.text?.toString()?.let { regionRegex.matchEntire(it) }?.groupValues?.get(1)?.let { p ->
        regionCodes.firstOrNull { it.phoneCode.toString() == p }
      }?.let { r ->
        (parentFragment as? BindMobileListener)?.showSelector(it.context, regionCodes, r) { region ->
          regionView.text = "+ ${region.phoneCode}"
          // Re-validates because choosing a region can change the 11-digit rule.
          updateEvents()
        }
      }?.let { disposable ->
        disposer.addOrDispose(disposable)
      }
    }

    disposer.addOrDispose {
      requestButton.setOnClickListener(null)
    }
    disposer.addOrDispose {
      changeView.setOnClickListener(null)
    }

    // Deferred rather than called now so the check sees the text restored into the views.
    pendingDisposer = ::updateEvents
    val watcher = object : TextWatcher {
      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        updateEvents()
      }

      override fun afterTextChanged(s: Editable?) {}

      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    }
    disposer.addOrDispose {
      phoneView.removeTextChangedListener(watcher)
    }
    phoneView.addTextChangedListener(watcher)

    // Assigning here runs any disposer left from an earlier view of this fragment.
    lifetime = disposer
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Swapping in `disposed` runs this view's disposer, clearing listeners and cancelling calls.
    lifetime = disposed
  }

  override fun onViewStateRestored(savedInstanceState: Bundle?) {
    super.onViewStateRestored(savedInstanceState)
    pendingDisposer?.invoke()
    pendingDisposer = null
  }

  inner class TokenStore {
    var token: String?
      get() = arguments?.getString("token")
      set(value) {
        // Creates the arguments Bundle when none exists, then stores the token in it.
        arguments = (arguments ?: Bundle()).apply {
          putString("token", value)
        }
      }
  }

  private object DigitsOnlyFilter : InputFilter {

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence = StringBuilder().also {
      // Keeps only characters '0' to '9', so pasting "138-0013" inserts "1380013".
      source.toList().filter { it in '0'..'9' }.forEach { c ->
        it.append(c)
      }
    }
  }

  // Runs the previous lifetime's disposer whenever a new one is assigned.
  private class LifetimeDelegate(initial: () -> Unit) : ObservableProperty<() -> Unit>(initial) {
    override fun afterChange(property: KProperty<*>, oldValue: () -> Unit, newValue: () -> Unit) {
      oldValue.invoke()
    }
  }
}

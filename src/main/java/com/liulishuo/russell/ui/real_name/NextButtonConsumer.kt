/*
 * Handles a next-button click: it tracks the click, validates the phone number from the picker's
 * country code and the edit text, and shows any error as a centered toast. A valid number is
 * published to confirmedPhoneNumber when the agreement box is checked; otherwise the agreement
 * dialog is opened with that number.
 */
package com.liulishuo.russell.ui.real_name

import android.view.Gravity
import android.widget.CheckBox
import android.widget.Toast
import com.hbb20.CountryCodePicker
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right
import io.reactivex.functions.Consumer

internal class NextButtonConsumer<RussellResult : Any>(
  private val outer: NextButtonHandler,
  private val picker: CountryCodePicker,
  private val box: CheckBox,
  private val dialogFactory: EulaDialogFactory
) : Consumer<Unit> {
  override fun accept(t: Unit) {
    outer.fragment.tracker.trackAction("click_next_button")
    // Without an attached context nothing can be validated or shown, so only the click is
    // recorded.
    val context = outer.fragment.context ?: return
    val validated = context.validatePhoneNumber(
        picker.selectedCountryCodeWithPlus,
        outer.editText.text.toString()
    )
    when (validated) {
      is Left -> {
        val toast = Toast.makeText(context, validated.value, Toast.LENGTH_SHORT)
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
      }
      is Right -> {
        val s = validated.value
        // With the box unchecked, a detached fragment or saved state drops the click, because a
        // dialog cannot be committed then.
        if (box.isChecked) {
          outer.fragment.listener?.onPhoneNumberChanged(outer.fragment, "mobile")
          outer.confirmedPhoneNumber.onNext(s)
        } else if (outer.fragment.isAdded
            && !outer.fragment.isStateSaved) {
          dialogFactory
              .invoke(UpdateUsingMobileCallback(s))
              .show(outer.fragment.childFragmentManager, "eulaDialog")
        }
      }
    }
  }
}

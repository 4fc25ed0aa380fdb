/*
 * Exposes the phone number screen's root view and its back-press and confirmed-number streams to
 * the fragment. Disposing it disposes the shared composite.
 */
package com.liulishuo.russell.ui.real_name

import android.view.View
import android.widget.EditText
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.CompositeDisposable
import kotlin.jvm.internal.Ref

class PhoneNumberViewModelImpl internal constructor(
  private val editText: Ref.ObjectRef<EditText?>,
  override val root: View,
  override val backPressed: Observable<Unit>,
  override val confirmedPhoneNumber: Observable<CharSequence>,
  private val disposable: CompositeDisposable
) : PhoneNumberFragment.ViewModel, Disposable by disposable {
  override fun setPhoneNumber(phoneNumber: CharSequence) {
    // The edit text sits in a mutable reference filled in later, and calling this before it is set
    // throws.
    editText.element!!.setEditableAndSelectEnd(phoneNumber)
  }
}

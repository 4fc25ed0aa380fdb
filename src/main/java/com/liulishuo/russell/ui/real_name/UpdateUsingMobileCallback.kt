/*
 * When invoked, stores the captured phone number into the dialog's usingMobile property.
 */
package com.liulishuo.russell.ui.real_name

internal class UpdateUsingMobileCallback(
  private val phoneNumber: String
) : Function1<Login.EULADialog, Unit> {
  override fun invoke(dialog: Login.EULADialog) {
    dialog.usingMobile = phoneNumber
  }
}

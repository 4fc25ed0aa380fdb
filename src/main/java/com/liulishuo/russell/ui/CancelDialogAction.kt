/*
 * Wraps an AlertDialog as a no-argument function that cancels the dialog.
 */
package com.liulishuo.russell.ui

import android.app.AlertDialog

internal class CancelDialogAction(private val dialog: AlertDialog) : () -> Unit {
  override fun invoke() {
    dialog.cancel()
  }
}

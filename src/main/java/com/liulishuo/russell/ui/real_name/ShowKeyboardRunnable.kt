/*
 * When run, gets the input method service through the clearer's activity and shows the keyboard
 * for text implicitly; without an InputMethodManager nothing happens.
 */
package com.liulishuo.russell.ui.real_name

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

internal class ShowKeyboardRunnable(private val text: EditText, private val clearer: VerificationCodeClearer) : Runnable {

    override fun run() {
        (clearer.activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.showSoftInput(text, InputMethodManager.SHOW_IMPLICIT)
    }
}

/*
 * When run, focuses the EditText first, then asks the input method manager to show its keyboard.
 */
package com.liulishuo.russell.ui.real_name

import android.view.inputmethod.InputMethodManager
import android.widget.EditText

internal class FocusAndShowKeyboardRunnable(private val manager: InputMethodManager, private val text: EditText) : Runnable {

    override fun run() {
        text.requestFocus()
        manager.showSoftInput(text, 0)
    }
}

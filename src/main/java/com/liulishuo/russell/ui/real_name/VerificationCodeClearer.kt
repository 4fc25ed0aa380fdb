/*
 * When run, finds the VerificationCodeFragment tagged with its canonical class name, empties its
 * code input and posts ShowKeyboardRunnable two seconds later; no fragment or input skips both.
 */
package com.liulishuo.russell.ui.real_name

import android.widget.EditText
import android.widget.TextView

internal class VerificationCodeClearer(val activity: NavigationActivity) : Runnable {

    override fun run() {
        (activity.supportFragmentManager.findFragmentByTag(VerificationCodeFragment::class.java.canonicalName)
                as? VerificationCodeFragment)?.codeInput?.let {
            it.setText("", TextView.BufferType.EDITABLE)
            it.postDelayed(ShowKeyboardRunnable(it, this), 2000)
        }
    }
}

/*
 * Toggles the soft keyboard 300 ms later through the focused view's message queue, only when the
 * activity has a focused view attached to a window.
 */
package com.liulishuo.ui.utils

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager

object KeyboardUtils {
    private fun toggleSoftInput(imm: InputMethodManager) {
        // HIDE_NOT_ALWAYS means a keyboard opened by an explicit request is not hidden by this
        // toggle.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    fun toggleSoftInputDelayed(activity: Activity) {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val view = activity.currentFocus ?: return
        if (view.windowToken == null) return
        view.postDelayed({ toggleSoftInput(imm) }, 300)
    }
}

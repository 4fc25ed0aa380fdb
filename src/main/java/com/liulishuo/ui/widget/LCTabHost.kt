/*
 * A FragmentTabHost whose attach step catches any Exception thrown by super.onAttachedToWindow and
 * drops it without rethrowing.
 */
package com.liulishuo.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.fragment.app.FragmentTabHost

class LCTabHost(context: Context, attrs: AttributeSet?): FragmentTabHost(context, attrs) {

    override fun onAttachedToWindow() {
        try {
            super.onAttachedToWindow()
        } catch (ignore: Exception) {
        }
    }
}

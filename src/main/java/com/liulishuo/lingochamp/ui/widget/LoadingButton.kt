/*
 * A FrameLayout button that inflates a layout with a progress bar and a text label. showMessage
 * swaps the spinner for the label and makes the button clickable. setTextColor recolors the label
 * without changing which child is visible.
 */
package com.liulishuo.lingochamp.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.ColorInt
import app.center.DrawableResources
import app.center.IdResources
import app.center.LayoutResources

class LoadingButton : FrameLayout {

    constructor(context: Context, attributes: AttributeSet?)
            : this(context, attributes, 0)

    constructor(context: Context, attributes: AttributeSet?, defStyleAttr: Int)
            : super(context, attributes, defStyleAttr) {
        LayoutInflater.from(context).inflate(LayoutResources.layout_loading_button, this, true)
        // Uses the default background only when none came from XML or style attributes.
        if (null == background) {
            setBackgroundResource(DrawableResources.bg_loading_button)
        }
    }

    fun showMessage(char: CharSequence, @ColorInt color: Int) {
        findViewById<ProgressBar>(IdResources.progressbar).visibility = View.GONE
        findViewById<TextView>(IdResources.btn_text).text = char
        // A color of 0 (transparent) leaves the label's current color unchanged, so this method
        // cannot set a fully transparent text color.
        if (0 != color) {
            findViewById<TextView>(IdResources.btn_text).setTextColor(color)
        }
        findViewById<TextView>(IdResources.btn_text).visibility = View.VISIBLE
        isClickable = true
    }

    fun setTextColor(@ColorInt color: Int) {
        findViewById<TextView>(IdResources.btn_text).setTextColor(color)
    }
}

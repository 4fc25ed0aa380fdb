/*
 * Wraps an inflated LoadingButton in a FrameLayout and forwards text, color, background, enabled
 * state, clicks and click listeners to it, so callers can treat the whole view as one submit
 * button. When attributes are given, the label comes from submitText, falling back to the submit
 * string if that attribute is missing.
 */
package com.liulishuo.lingochamp.exercise.base.ui.view.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.liulishuo.lingochamp.ui.widget.LoadingButton
import com.liulishuo.ui.utils.DrawUtils
import res.R

class BottomSubmitView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val submitButton: LoadingButton

    init {
        LayoutInflater.from(context).inflate(R.layout.view_exercise_bottom, this)
        submitButton = findViewById(R.id.submit_btn)
        // With no AttributeSet, as when the view is built in code, no label is set here.
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.BottomSubmitView)
            val text = typedArray.getString(R.styleable.BottomSubmitView_submitText)
            if (text != null) {
                submitButton.showMessage(text, 0)
            } else {
                val defaultText = context.getString(R.string.submit)
                submitButton.showMessage(defaultText, 0)
            }
            typedArray.recycle()
        }
    }

    fun setTextColorForCOntent(@ColorRes res: Int) {
        submitButton.setTextColor(DrawUtils.getColor(res))
    }

    fun setTextWithColor(@StringRes res: Int, @ColorInt color: Int) {
        val defaultText = context.getString(res)
        submitButton.showMessage(defaultText, color)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun performClick(): Boolean {
        return submitButton.performClick()
    }

    fun setBackgroundForContent(@DrawableRes res: Int) {
        submitButton.setBackgroundResource(res)
    }

    /**
     * Only the inner button is enabled or disabled; the FrameLayout's own enabled flag stays as it
     * was because super is not called.
     */
    override fun setEnabled(enabled: Boolean) {
        submitButton.isEnabled = enabled
    }

    fun setText(text: CharSequence) {
        submitButton.showMessage(text, 0)
    }

    /**
     * Listeners go to the inner button, so they fire both for taps on it and for performClick on
     * this view.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        submitButton.setOnClickListener(l)
    }
}

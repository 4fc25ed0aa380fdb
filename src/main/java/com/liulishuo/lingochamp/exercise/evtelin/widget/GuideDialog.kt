package com.liulishuo.lingochamp.exercise.evtelin.widget

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * A guide for an exercise: a picture with a line of text under it; a tap anywhere closes it.
 */
class GuideDialog private constructor(context: Context) : Dialog(context) {

    companion object {
        fun create(context: Context, @DrawableRes image: Int, @StringRes text: Int): GuideDialog =
            GuideDialog(context).apply {
                val content = LinearLayout(context).apply {
                    orientation = LinearLayout.VERTICAL
                    gravity = Gravity.CENTER
                    addView(ImageView(context).apply { setImageResource(image) })
                    addView(TextView(context).apply {
                        setText(text)
                        gravity = Gravity.CENTER
                    })
                    setOnClickListener { dismiss() }
                }
                setContentView(content)
            }
    }
}

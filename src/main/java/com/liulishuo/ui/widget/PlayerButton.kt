/*
 * Base class for a button that inflates one shared layout into itself, keeps its background,
 * foreground and text views in public fields, and lets each subclass style them in setupViews.
 */
package com.liulishuo.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.res.LayoutRes
import res.ViewIds

abstract class PlayerButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attrs, defStyle) {
    var mBackgroundView: RoundImageView
    var mForegroundView: ImageView
    var mTextView: TextView

    init {
        val view = LayoutInflater.from(context).inflate(LayoutRes.view_player_button, this, true)
        mBackgroundView = view.findViewById(ViewIds.background_view)
        mForegroundView = view.findViewById(ViewIds.foreground_view)
        mTextView = view.findViewById(ViewIds.text_view)
        // Runs from the base constructor, so a subclass's own property initializers have not
        // executed yet when setupViews is called.
        setupViews()
    }

    abstract fun setupViews()
}

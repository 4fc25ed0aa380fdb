/*
 * An image view that plays a loading animation while it is on screen. It loads and starts the
 * animation each time it is attached to a window and cancels it when detached, so no animation
 * runs while the view is off screen.
 */
package com.liulishuo.lingochamp.videocourse.widget

import android.content.Context
import android.util.AttributeSet
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.appcompat.widget.AppCompatImageView
import com.liulishuo.lingochamp.videocourse.AttrIds

class PlayerLoadingProgress: AppCompatImageView {
    private var animation: Animation? = null

    constructor(context: Context, attr: AttributeSet?) : this(context, attr, 0)

    constructor(context: Context, attr: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attr, defStyleAttr)


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // A fresh Animation is loaded on every attach, replacing the one cancelled at the last
        // detach.
        animation = AnimationUtils.loadAnimation(context, AttrIds.attrId)
        this.startAnimation(animation)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        animation?.cancel()
    }
}

/*
 * A text view that cycles through five loading tips, one per second, looping forever. The loop
 * starts in the constructor, restarts when the view is made VISIBLE and stops on any other
 * visibility or on detach. Reattaching alone does not restart it; only setVisibility(VISIBLE)
 * does.
 */
package com.liulishuo.lingochamp.videocourse.widget

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatTextView
import app.resourceids.StringIds

class PlayerLoadingTips : AppCompatTextView {
    private var animator: ValueAnimator? = null

    private val frameIds = intArrayOf(StringIds.loadingTip1, StringIds.loadingTip2, StringIds.loadingTip3, StringIds.loadingTip4, StringIds.loadingTip5)

    constructor(context: Context, attr: AttributeSet?) : this(context, attr, 0)

    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        startLoop()
    }

    private fun startLoop() {
        // Skips creating a second animator when visibility is set to VISIBLE while the loop
        // already runs.
        if (animator?.isRunning == true) return
        animator = ValueAnimator.ofInt(0, frameIds.size)
        animator?.run {
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            interpolator = LinearInterpolator()
            duration = (frameIds.size * 1000).toLong()
            addUpdateListener {
                this@PlayerLoadingTips.setText(frameIds[(it.animatedValue as Int).coerceAtMost(frameIds.size - 1)])
            }
            start()
        }
    }

    private fun stopLoop() {
        animator?.cancel()
        animator = null
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (animator?.isRunning == true) {
            animator?.cancel()
        }
        animator = null
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (visibility == View.VISIBLE) {
            startLoop()
        } else {
            stopLoop()
        }
    }
}

/*
 * Slides a vertical bottom panel within its parent using a spring from the supplied SpringSystem.
 * Each animation first snaps y to a start position worked out from the parent's measured height,
 * this view's measured height and submitHeight, then hands a distance to PositionAnimator. The
 * shown position is the panel's bottom edge flush with the parent's bottom, and isAtShownPosition
 * tests for exactly that. submitHeight must be set with setSubmitHeight, and both views must be
 * measured, before any animation.
 */
package com.liulishuo.lingochamp.exercise.fill.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import animation.PositionAnimator
import com.facebook.rebound.SpringSystem

class FillBottomLayout : LinearLayout {
    /**
     * Stays 0 until setSubmitHeight is called, so any animation run earlier uses a zero distance
     * for this part.
     */
    private var submitHeight: Int = 0

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initOrientation()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initOrientation()
    }

    private fun initOrientation() {
        orientation = VERTICAL
    }

    fun hideWithAnimation(springSystem: SpringSystem, nextAction: () -> Unit) {
        // With parent height 1000, own height 300 and translationY 20, y becomes 720 and the
        // distance passed is 300 - 20 = 280.
        y = (parent as ViewGroup).measuredHeight - measuredHeight + translationY
        PositionAnimator.create(springSystem)
                .setNegativeDeltaX((measuredHeight - translationY))
                .setViews(this)
                .setSpringConfig(500, 45, 0.0)
                .setRestAction { nextAction() }
                .start()
    }

    fun showWithAnimation(springSystem: SpringSystem, nextAction: () -> Unit) {
        // This is the shown position: parent 1000, own 300 gives y 700.
        y = ((parent as ViewGroup).measuredHeight - measuredHeight).toFloat()
        PositionAnimator.create(springSystem)
                .setNegativeDeltaX(submitHeight.toFloat())
                .setViews(this)
                .setSpringConfig(500, 45, 0.0)
                .setRestAction { nextAction() }
                .start()
    }

    fun isAtShownPosition(): Boolean {
        // Exact float equality, so a panel even a fraction of a pixel off this position does not
        // count as shown.
        return y == ((parent as ViewGroup).measuredHeight - measuredHeight).toFloat()
    }

    fun animateInFromBottom(springSystem: SpringSystem) {
        // Parks the top edge at the parent's bottom. The distance is the height minus
        // submitHeight, for example 300 - 80 = 220.
        y = (parent as ViewGroup).measuredHeight + 0f
        alpha = 1f
        PositionAnimator.create(springSystem)
                .setDeltaX((measuredHeight - submitHeight).toFloat())
                .setViews(this)
                .setSpringConfig(500, 45, 0.0)
                .start()
    }

    fun animateToPeek(springSystem: SpringSystem) {
        // Parent 1000, own 300, submitHeight 80 gives y 780, with a distance of 80.
        y = (parent as ViewGroup).measuredHeight - measuredHeight + submitHeight.toFloat()
        PositionAnimator.create(springSystem)
                .setDeltaX(submitHeight.toFloat())
                .setViews(this)
                .setSpringConfig(500, 45, 0.0)
                .start()
    }

    fun moveBelowScreen() {
        y = (parent as ViewGroup).measuredHeight + 0f
    }

    fun setSubmitHeight(submitHeight: Int) {
        this.submitHeight = submitHeight
    }
}

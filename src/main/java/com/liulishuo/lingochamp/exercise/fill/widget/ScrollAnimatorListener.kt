/*
 * Blocks touch on a FillScrollView while its scroll animation runs, then continues with the given
 * action.
 */
package com.liulishuo.lingochamp.exercise.fill.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class ScrollAnimatorListener(private val view: FillScrollView, private val nextAction: () -> Unit) :
        AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator) {
        view.setTouchable(false)
    }

    /**
     * Android also calls this after a cancel.
     */
    override fun onAnimationEnd(animation: Animator) {
        view.setTouchable(true)
        nextAction()
    }
}

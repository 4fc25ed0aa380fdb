/*
 * Completes an Rx CompletableEmitter when a transition ends, removing itself from that transition
 * before completing.
 */
package com.liulishuo.lingochamp.exercise.base.entity

import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import rx.CompletableEmitter

class TransitionEndListener(
    private val emitter: CompletableEmitter,
) : TransitionListenerAdapter() {

    override fun onTransitionEnd(transition: Transition) {
        super.onTransitionEnd(transition)
        transition.removeListener(this)
        emitter.onCompleted()
    }
}

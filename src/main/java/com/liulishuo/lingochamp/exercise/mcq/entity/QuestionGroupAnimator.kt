/*
 * Animates a view with a spring so that its bottom meets another view's top, and exposes the slide
 * as an RxJava Completable. run wraps the slide in Completable.fromEmitter, and the slide's end
 * callback completes the emitter, so subscribers continue only after the animation finishes.
 */
package com.liulishuo.lingochamp.exercise.mcq.entity

import android.view.View
import animation.SpringViews
import rx.Completable
import rx.CompletableEmitter

class QuestionGroupAnimator(
    private val questionGroupView: View,
    private val centerLineView: View,
    private val onGetTrOffset: () -> Int
) {
    /**
     * For example, with a center line top of 800, a group bottom of 500 and an offset of 0, the
     * group slides by 300.
     */
    private fun animateToCenter(emitter: CompletableEmitter) {
        // Slides the question group until its bottom reaches the center line, shifted by the tr offset
        SpringViews.slideByWithDelay(
            questionGroupView,
            SpringViews.springSystem(),
            (centerLineView.top - questionGroupView.bottom + onGetTrOffset()).toFloat(),
            300
        ) { notifyCompleted(emitter) }
    }

    private fun notifyCompleted(emitter: CompletableEmitter) {
        emitter.onCompleted()
    }

    fun run(): Completable {
      // fromEmitter is lazy, so the slide starts on each subscription, not when run is called.
      return  Completable.fromEmitter{
          emitter -> animateToCenter(emitter)
      }
    }
}

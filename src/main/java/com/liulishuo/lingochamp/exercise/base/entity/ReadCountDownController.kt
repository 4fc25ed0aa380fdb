/*
 * Drives a read count-down view through a spring fade-in, a fade-out and a timed count-down. Each
 * is wrapped as an Observable that emits true and completes when its animation's end action runs.
 * All three share one spring system obtained at construction, and nothing starts until
 * subscription.
 */
package com.liulishuo.lingochamp.exercise.base.entity

import android.view.View
import animation.SpringViews
import app.core.contract.OptionController
import com.liulishuo.lingochamp.exercise.base.ui.view.widget.ReadCountDownView
import rx.Observable
import com.facebook.rebound.SpringSystem

class ReadCountDownController(
        private val view: ReadCountDownView
) : OptionController {

    private val springSystem: SpringSystem = SpringViews.getSpringSystem()

    override fun dismiss(): Observable<Boolean> = Observable.unsafeCreate<Boolean> { t ->
        t.onStart()
        SpringViews.fadeOutWithAction(view, springSystem, {
            t.onNext(true)
            t.onCompleted()
        })
    }

    override fun show(): Observable<Boolean> = Observable.unsafeCreate<Boolean> { t ->
        t.onStart()
        // The start action sets alpha to zero and then makes the view visible, so the fade begins
        // from transparent after a delay of 0.
        SpringViews.fadeInWithDelayAndStart(view, springSystem, 0, {
            view.alpha = 0f
            view.visibility = View.VISIBLE
        }, {
            t.onNext(true)
            t.onCompleted()
        })
    }

    fun countDown(duration: Long): Observable<Boolean> = Observable.unsafeCreate<Boolean> { t ->
        t.onStart()
        // The Long is converted with toInt, so values above Int.MAX_VALUE wrap.
        view.setCountDownDuration(duration.toInt())
        view.animateChildren(springSystem) {
            t.onNext(true)
            t.onCompleted()
        }
    }
}

/*
 * Shows or hides an audio options view as an option controller, changing visibility only when the
 * returned Observable is subscribed.
 */
package com.liulishuo.lingochamp.exercise.base.entity

import android.view.View
import app.core.contract.OptionController
import rx.Emitter
import rx.Observable

class AudioOptionsVisibility(private val audioOptionsView: AudioOptionsView, visible: Boolean) : OptionController {
    override fun dismiss(): Observable<Boolean> =
            Observable.create({
                // INVISIBLE keeps the view's layout space, so the surrounding views do not shift.
                audioOptionsView.visibility = View.INVISIBLE
                // Completes without emitting, so a subscriber gets no true value from dismiss,
                // unlike show.
                it?.onCompleted()
            }, Emitter.BackpressureMode.DROP)

    override fun show(): Observable<Boolean> =
            Observable.create({
                audioOptionsView.visibility = View.VISIBLE
                it?.onNext(true)
                it?.onCompleted()
            }, Emitter.BackpressureMode.DROP)
}

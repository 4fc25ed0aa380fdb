/*
 * Turns the audio player view's in and out animations into option-controller Observables.
 * Subscribing starts the animation, and the stream emits true and completes when the view reports
 * that the animation has finished. Each subscription starts a fresh animation.
 */
package com.liulishuo.lingochamp.exercise.base.entity

import com.liulishuo.lingochamp.exercise.base.ui.view.audioplayer.AudioPlayer as AudioPlayerView
import rx.Emitter
import rx.Observable
import common.Logger
import app.core.contract.OptionController

class AudioPlayerPlayback(val audioPlayerView: AudioPlayerView) : OptionController {

    override fun dismiss(): Observable<Boolean> = Observable.create({
        audioPlayerView.animateOut(object : AudioPlayerView.Callback2 {
            override fun onComplete() {
                // Runs the default Callback2 completion before signalling the subscriber.
                super.onComplete()
                it?.onNext(true)
                it?.onCompleted()
            }
        })
    }, Emitter.BackpressureMode.DROP)

    override fun show(): Observable<Boolean> = Observable.create({
        audioPlayerView.animateIn(object : AudioPlayerView.Callback2 {
            override fun onComplete() {
                super.onComplete()
                Logger.d("MCAShowReadEntity", "onComplete")
                it?.onNext(true)
                it?.onCompleted()
            }
        })
    }, Emitter.BackpressureMode.DROP)
}

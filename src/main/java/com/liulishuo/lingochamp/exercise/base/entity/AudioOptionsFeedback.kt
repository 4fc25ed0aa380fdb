/*
 * Adapts an audio options view into a selectable item for answer states. Each call plays a sound
 * effect, tells the view to mark the option, and returns an Observable that emits true and
 * completes once the view's callback fires. Nothing runs until subscription, and each subscription
 * plays the sound and calls the view again.
 */
package com.liulishuo.lingochamp.exercise.base.entity

import answer.model.AnswerState
import app.core.contract.SelectableItem
import com.liulishuo.lingochamp.exercise.base.SoundEffectManager
import com.liulishuo.lingochamp.exercise.base.agent.OptionAnswer
import rx.Emitter
import rx.Observable

class AudioOptionsFeedback(
        private val audioOptionsView: AudioOptionsView,
        private val soundEffectManager: SoundEffectManager
) : SelectableItem<AnswerState> {
    override fun deselect(answer: AnswerState): Observable<Boolean> =
            Observable.create({ emitter ->
                soundEffectManager.play(1)
                // An answer that is not an OptionAnswer passes -1 as the option id; the first
                // argument is true here and false in select.
                audioOptionsView.selectOption(
                        true,
                        if (answer is OptionAnswer) answer.optionId else -1) {
                    emitter.onNext(true)
                    emitter.onCompleted()
                }
            }, Emitter.BackpressureMode.DROP)

    override fun select(answer: AnswerState): Observable<Boolean> =
            Observable.create({ emitter ->
                soundEffectManager.play(2)
                audioOptionsView.selectOption(
                        false,
                        if (answer is OptionAnswer) answer.optionId else -1) {
                    emitter.onNext(true)
                    emitter.onCompleted()
                }
            }, Emitter.BackpressureMode.DROP)
}

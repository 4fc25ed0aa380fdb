/*
 * Lets the user answer by tapping an option in an audio options view, and only while input is
 * enabled. observeEnabled installs a click listener that turns the tapped index into an
 * OptionAnswer. observeShowing removes that listener and stops the player. Each observable does
 * its work only when subscribed, then emits true once and completes. A tap is delivered only if
 * bindResult has stored a callback.
 */
package com.liulishuo.lingochamp.exercise.base.entity

import app.core.contract.PanelState
import com.liulishuo.lingochamp.exercise.base.agent.OptionAnswer
import com.liulishuo.lingoplayer.StopOnErrorPlayer
import rx.Emitter
import rx.Observable

class AudioOptionsHandler(
        private val optionsView: AudioOptionsView,
        private val player: StopOnErrorPlayer
) : PanelState<OptionAnswer> {
    /**
     * Read when the tap happens, not when input is enabled, so a callback bound after enabling
     * still gets later taps.
     */
    private var callback: ((OptionAnswer) -> Unit)? = null

    override fun observeShowing(): Observable<Boolean> {
        return Observable.create({
            runDisable(it)
        }, Emitter.BackpressureMode.DROP)
    }

    private fun runDisable(emitter: Emitter<Boolean>) {
        // Without a listener, taps made while the panel is showing give no answer.
        optionsView.onOptionClickListener = null
        player.stop()
        emitter.onNext(true)
        emitter.onCompleted()
    }

    override fun bindResult(block: (OptionAnswer) -> Unit) {
        this.callback = block
    }

    override fun observeEnabled(): Observable<Boolean> {
        return Observable.create({
            runEnable(it)
        }, Emitter.BackpressureMode.DROP)
    }

    private fun runEnable(emitter: Emitter<Boolean>) {
        optionsView.onOptionClickListener = object : AudioOptionsView.OnOptionClickListener {
            override fun onOptionClick(index: Int) {
                callback?.let {
                    it(OptionAnswer(index))
                }
            }
        }
        emitter.onNext(true)
        emitter.onCompleted()
    }
}

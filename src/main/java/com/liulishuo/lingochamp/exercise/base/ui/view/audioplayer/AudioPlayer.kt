/*
 * Contract for an audio play control view: callers drive what it shows with setPlaying, start and
 * stop, show and hide it with animateIn and animateOut, and receive its clicks through a listener.
 */
package com.liulishuo.lingochamp.exercise.base.ui.view.audioplayer

import com.liulishuo.lingoplayer.view.ScrubBar.ScrubListener

interface AudioPlayer {
    interface Callback2 {
        fun onComplete() {
        }
    }

    /**
     * The default body is empty, so implementers that only call super here ignore progress.
     */
    fun updateProgress(
        current: Long,
        total: Long,
        buffered: Long,
        fromUser: Boolean,
    ) {
    }

    fun setPlaying(playing: Boolean)

    fun animateIn(callback: Callback2)

    fun animateOut(callback: Callback2)

    fun setEnable(enable: Boolean)

    fun setOnControlClickListener(
        onClickListener: (AudioPlayer) -> Unit,
    )

    fun setOnScrubListener(listener: ScrubListener) {
    }

    fun start()

    fun stop()
}

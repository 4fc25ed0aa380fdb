/*
 * Adapts a PrettyCircleAudioPlayer widget to AudioPlayer, forwarding enable state, clicks, start
 * and stop to the widget and running spring animations to show and hide it. The widget starts
 * fully transparent, so animateIn must run before it is seen. Progress updates, scrub listeners
 * and setPlaying are ignored.
 */
package com.liulishuo.lingochamp.exercise.base.ui.view.audioplayer

import android.widget.ImageView
import animation.SpringViews
import com.liulishuo.lingochamp.ui.widget.PrettyCircleAudioPlayer
import com.liulishuo.lingoplayer.view.ScrubBar.ScrubListener

open class PrettyCircleAudioPlayerAdapter(
    private val audioPlayer: PrettyCircleAudioPlayer,
) : AudioPlayer {
    /**
     * Alpha 0 keeps the wrapped widget unseen until animateIn, and animateOut relies on that value
     * to tell whether it is already hidden.
     */
    init {
        audioPlayer.scaleType = ImageView.ScaleType.CENTER_CROP
        audioPlayer.alpha = 0f
    }

    override fun updateProgress(
        current: Long,
        total: Long,
        buffered: Long,
        fromUser: Boolean,
    ) {
        super.updateProgress(current, total, buffered, fromUser)
    }

    override fun setPlaying(playing: Boolean) {
    }

    override fun animateIn(callback: AudioPlayer.Callback2) {
        SpringViews.zoomInWithAction(
            audioPlayer,
            SpringViews.getSpringSystem(),
        ) { callback.onComplete() }
    }

    override fun animateOut(callback: AudioPlayer.Callback2) {
        // The widget is already hidden, so the callback runs at once instead of starting a fade.
        if (audioPlayer.alpha == 0f) {
            callback.onComplete()
            return
        }
        SpringViews.fadeOutWithAction(
            audioPlayer,
            SpringViews.getSpringSystem(),
        ) { callback.onComplete() }
    }

    override fun setEnable(enable: Boolean) {
        audioPlayer.isEnabled = enable
        audioPlayer.updateEnabledAlpha()
    }

    override fun setOnControlClickListener(onClickListener: (AudioPlayer) -> Unit) {
        // Clicks while disabled are dropped, and the listener receives this adapter rather than
        // the wrapped widget.
        audioPlayer.setOnClickListener {
            if (audioPlayer.isEnabled) {
                onClickListener(this@PrettyCircleAudioPlayerAdapter)
            }
        }
    }

    override fun setOnScrubListener(listener: ScrubListener) {
        super.setOnScrubListener(listener)
    }

    override fun start() {
        audioPlayer.startAnimation()
    }

    override fun stop() {
        audioPlayer.updateImageResource()
    }
}

/*
 * Abstract adapter that wraps an SRCircleAudioPlayer widget as an AudioPlayer, forwarding enable
 * state, clicks, start and stop to the widget and zooming it in with a spring animation. It leaves
 * animateOut unimplemented, so each concrete subclass must supply the hide behaviour. Progress
 * updates, scrub listeners and setPlaying are ignored.
 */
package com.liulishuo.lingochamp.exercise.base.ui.view.audioplayer

import android.widget.ImageView
import animation.SpringViews
import com.liulishuo.lingochamp.ui.widget.SRCircleAudioPlayer
import com.liulishuo.lingoplayer.view.ScrubBar.ScrubListener

abstract class SrCircleAudioPlayerAdapter(
    private val audioPlayer: SRCircleAudioPlayer,
) : AudioPlayer {
    /**
     * The wrapped widget starts transparent, so it stays unseen until animateIn runs.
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
            this@SrCircleAudioPlayerAdapter.audioPlayer,
            SpringViews.getSpringSystem(),
        ) { callback.onComplete() }
    }

    override fun setEnable(enable: Boolean) {
        audioPlayer.isEnabled = enable
        audioPlayer.updateEnabledAlpha()
    }

    override fun setOnControlClickListener(onClickListener: (AudioPlayer) -> Unit) {
        // Disabled clicks are dropped, and the listener gets this adapter rather than the widget.
        audioPlayer.setOnClickListener {
            if (audioPlayer.isEnabled) {
                onClickListener(this@SrCircleAudioPlayerAdapter)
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
        audioPlayer.showDefaultImage()
    }
}

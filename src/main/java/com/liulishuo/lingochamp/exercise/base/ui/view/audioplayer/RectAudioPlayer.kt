/*
 * Image-view audio control that swaps between a playing and an idle drawable according to its
 * playing flag, starts the current drawable's frame animation on start, and shows and hides itself
 * with spring animations. It begins transparent, except in the layout editor, and turns INVISIBLE
 * after animating out so it no longer receives touches. Clicks reach the listener only while it is
 * both enabled and playing.
 */
package com.liulishuo.lingochamp.exercise.base.ui.view.audioplayer

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import animation.SpringViews
import animation2.ScaleAlphaAnimator
import com.liulishuo.lingoplayer.view.ScrubBar.ScrubListener
import com.liulishuo.lingochamp.exercise.base.ui.view.audioplayer.AudioPlayer.Callback2
import res.DrawableIds

open class RectAudioPlayer
    constructor(
        context: Context,
        attrs: AttributeSet?,
    ) : AppCompatImageView(context, attrs), AudioPlayer {
        // Also gates control clicks: while false, clicks are ignored.
        private var playing = true

        init {
            refreshState()
            alpha = 0f
            // The layout editor preview shows the view at full alpha, since no animateIn runs
            // there.
            if (isInEditMode) {
                alpha = 1f
            }
        }

        private fun refreshState() {
            updateImageResource()
        }

        private fun updateImageResource() {
            if (playing) {
                setImageResource(DrawableIds.rectAudioPlaying)
            } else {
                setImageResource(DrawableIds.rectAudioIdle)
            }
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
            this.playing = playing
            updateImageResource()
        }

        override fun animateIn(callback: Callback2) {
            // The callback fires when the animation starts, not when it ends, and VISIBLE is set
            // only at the end.
            ScaleAlphaAnimator
                .create(SpringViews.getSpringSystem())
                .addTargets(this@RectAudioPlayer)
                .withEndAction { visibility = View.VISIBLE }
                .withStartAction { callback.onComplete() }
                .start()
        }

        override fun animateOut(callback: Callback2) {
            // The view is already transparent, so it is hidden and the callback runs immediately
            // instead of fading.
            if (alpha == 0f) {
                visibility = View.INVISIBLE
                callback.onComplete()
                return
            }
            SpringViews.fadeOutWithAction(
                this@RectAudioPlayer,
                SpringViews.getSpringSystem(),
            ) {
                visibility = View.INVISIBLE
                callback.onComplete()
            }
        }

        override fun setEnable(enable: Boolean) {
            isEnabled = enable
        }

        override fun setOnControlClickListener(onClickListener: (AudioPlayer) -> Unit) {
            setOnClickListener {
                if (isEnabled && playing) {
                    onClickListener(this@RectAudioPlayer)
                }
            }
        }

        override fun setOnScrubListener(listener: ScrubListener) {
            super.setOnScrubListener(listener)
        }

        // This first re-applies the drawable for the current playing flag. The cast needs that
        // drawable to be an AnimationDrawable, otherwise it throws ClassCastException.
        override fun start() {
            updateImageResource()
            val drawable = drawable as AnimationDrawable
            drawable.start()
        }

        // This re-applies the drawable for the current flag, replacing the one that start
        // animated.
        override fun stop() {
            refreshState()
        }
    }

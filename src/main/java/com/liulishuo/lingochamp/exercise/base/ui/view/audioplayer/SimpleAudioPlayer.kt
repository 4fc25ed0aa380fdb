/*
 * Image-view audio control that shows an idle image until start swaps in a frame-animated playing
 * image and starts it; stop restores the idle image. It starts transparent, with no layout editor
 * exception, so it stays unseen until animateIn. animateOut skips the animation and completes at
 * once if alpha is still 0. Clicks are forwarded only while enabled, and setPlaying, progress
 * updates and scrub listeners do nothing.
 */
package com.liulishuo.lingochamp.exercise.base.ui.view.audioplayer

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import animation.SpringViews
import com.liulishuo.lingoplayer.view.ScrubBar.ScrubListener
import com.liulishuo.lingochamp.exercise.base.ui.view.audioplayer.AudioPlayer.Callback2
import res.DrawableIds

class SimpleAudioPlayer
    constructor(
        context: Context,
        attrs: AttributeSet?,
    ) : AppCompatImageView(context, attrs), AudioPlayer {
        // showIdle runs here so the control has an image before the first start, and alpha 0 hides
        // it until animateIn.
        init {
            showIdle()
            alpha = 0f
        }

        private fun showIdle() {
            setImageResource(DrawableIds.audioIdle)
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

        override fun animateIn(callback: Callback2) {
            SpringViews.zoomInWithAction(
                this@SimpleAudioPlayer,
                SpringViews.getSpringSystem(),
            ) { callback.onComplete() }
        }

        override fun animateOut(callback: Callback2) {
            if (alpha == 0f) {
                callback.onComplete()
                return
            }
            SpringViews.hideWithAction(
                this@SimpleAudioPlayer,
                SpringViews.getSpringSystem(),
            ) { callback.onComplete() }
        }

        override fun setEnable(enable: Boolean) {
            isEnabled = enable
        }

        override fun setOnControlClickListener(onClickListener: (AudioPlayer) -> Unit) {
            setOnClickListener {
                if (isEnabled) {
                    onClickListener(this@SimpleAudioPlayer)
                }
            }
        }

        override fun setOnScrubListener(listener: ScrubListener) {
            super.setOnScrubListener(listener)
        }

        // The cast requires the playing resource to be an AnimationDrawable, otherwise start
        // throws ClassCastException.
        override fun start() {
            setImageResource(DrawableIds.simpleAudioPlaying)
            val drawable = drawable as AnimationDrawable
            drawable.start()
        }

        // Setting the idle image replaces the animated drawable that start was running.
        override fun stop() {
            showIdle()
        }
    }

/*
 * Frame-layout audio control that inflates an icon and a RippleView. It shows an idle icon with
 * the ripple stopped until start runs the ripple and the icon's frame animation together. It
 * begins transparent, except in the layout editor, and shows and hides with spring animations.
 * setPlaying, progress updates and scrub listeners are ignored, and every click is forwarded
 * without checking isEnabled.
 */
package com.liulishuo.lingochamp.exercise.base.ui.view.audioplayer

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import animation.SpringViews
import com.liulishuo.lingochamp.ui.widget.RippleView
import com.liulishuo.lingoplayer.view.ScrubBar.ScrubListener
import com.liulishuo.lingochamp.exercise.base.ui.view.audioplayer.AudioPlayer.Callback2
import res.DrawableIds
import res.LayoutIds
import res.ViewIds

class RippleAudioPlayer
    constructor(
        context: Context,
        attrs: AttributeSet?,
    ) : FrameLayout(context, attrs), AudioPlayer {
        // Both views are looked up once in init, and later methods use !!, so they depend on the
        // inflated layout having both ids.
        private var ripple: RippleView? = null
        private var icon: ImageView? = null

        init {
            val view = LayoutInflater.from(context).inflate(LayoutIds.rippleAudioPlayer, this)
            icon = view.findViewById(ViewIds.icon)
            ripple = view.findViewById(ViewIds.ripple)
            showIdle()
            alpha = 0f
            // The editor preview shows the view opaque with the playing icon, set after showIdle
            // so it overrides the idle one.
            if (isInEditMode) {
                alpha = 1f
                icon?.setImageResource(DrawableIds.rippleAudioPlaying)
            }
        }

        private fun showIdle() {
            icon!!.setImageResource(DrawableIds.audioIdle)
            ripple!!.stop()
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
                this@RippleAudioPlayer,
                SpringViews.getSpringSystem(),
            ) { callback.onComplete() }
        }

        override fun animateOut(callback: Callback2) {
            // The view is already transparent, so the callback runs at once instead of starting
            // the hide animation.
            if (alpha == 0f) {
                callback.onComplete()
                return
            }
            SpringViews.hideWithAction(
                this@RippleAudioPlayer,
                SpringViews.getSpringSystem(),
            ) { callback.onComplete() }
        }

        override fun setEnable(enable: Boolean) {
            isEnabled = enable
        }

        override fun setOnControlClickListener(onClickListener: (AudioPlayer) -> Unit) {
            setOnClickListener { onClickListener(this@RippleAudioPlayer) }
        }

        override fun setOnScrubListener(listener: ScrubListener) {
            super.setOnScrubListener(listener)
        }

        // The playing icon must be an AnimationDrawable for this cast. stop later puts the idle
        // icon back and stops the ripple.
        override fun start() {
            ripple!!.start(null)
            icon!!.setImageResource(DrawableIds.rippleAudioPlaying)
            val drawable = icon!!.drawable as AnimationDrawable
            drawable.start()
        }

        override fun stop() {
            showIdle()
        }
    }

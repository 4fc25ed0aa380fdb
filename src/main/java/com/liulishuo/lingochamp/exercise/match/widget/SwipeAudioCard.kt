/*
 * Audio card used as match content. A centered icon shows a static stopped image, or a running
 * frame animation while playing. A click reports the card to the control listener only while the
 * card is enabled.
 */
package com.liulishuo.lingochamp.exercise.match.widget

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import com.liulishuo.lingochamp.exercise.base.ui.view.audioplayer.AudioPlayer
import com.liulishuo.lingoplayer.view.ScrubBar
import res.DrawableIds

class SwipeAudioCard @JvmOverloads constructor(context: Context,
											   attrs: AttributeSet,
											   defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr),
											   AudioPlayer {
	private val icon = AppCompatImageView(context)

	init {
		val layoutParams = FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
		layoutParams.gravity = Gravity.CENTER
		this@SwipeAudioCard.addView(icon, layoutParams)
	}

	private fun setImg(@DrawableRes picId: Int) = icon.setImageResource(picId)

	override fun updateProgress(position: Long, duration: Long, buffered: Long, fromUser: Boolean) =
			super.updateProgress(position, duration, buffered, fromUser)

	override fun setEnable(enabled: Boolean) {
		isEnabled = enabled
		// Disabling scales the current alpha, so repeated disables compound (1, 0.6, 0.36);
		// enabling always resets it to 1.
		icon.alpha = if (!enabled) icon.alpha * 0.6f else 1f
	}

	override fun setOnControlClickListener(onClickListener: (AudioPlayer) -> Unit) {
		// Replaces any earlier click listener on the card.
		setOnClickListener { _ ->
			if (isEnabled) onClickListener.invoke(this@SwipeAudioCard)
		}
	}

	override fun setOnScrubListener(listener: ScrubBar.ScrubListener) {
		super.setOnScrubListener(listener)
	}

	override fun start() {
		setImg(DrawableIds.anim_audio_playing)
		(icon.drawable as AnimationDrawable).start()
	}

	/**
	 * Setting the stopped image replaces the animated drawable.
	 */
	override fun stop() = setImg(DrawableIds.ic_audio_stopped)
	override fun setPlaying(playing: Boolean) = Unit
	override fun animateIn(callback: AudioPlayer.Callback2) = Unit
	override fun animateOut(callback: AudioPlayer.Callback2) = Unit
}

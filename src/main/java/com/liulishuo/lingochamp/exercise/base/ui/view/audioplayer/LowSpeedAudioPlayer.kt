/*
 * Turns the inherited SRCircleAudioPlayer into an AudioPlayer whose speaker icon is tinted with
 * one color read from XML, or white if the attribute is absent. It overrides the superclass hooks
 * for the idle image, tinting and frame building, so the idle image and every animation frame use
 * that color. start() hands off to the inherited startAnimation(), and stop() to
 * showDefaultImage(). setEnable sets the enabled state and dims the icon to 20% alpha when
 * disabled. Entry and exit use SpringViews, with completion reported through
 * AudioPlayer.Callback2.
 */
package com.liulishuo.lingochamp.exercise.base.ui.view.audioplayer

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.graphics.drawable.DrawableCompat
import animation.SpringViews
import com.liulishuo.lingochamp.ui.widget.SRCircleAudioPlayer
import com.liulishuo.lingoplayer.view.ScrubBar.ScrubListener
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import res.DrawableIds
import res.StyleableIds
import ui.style.DrawableTinter

class LowSpeedAudioPlayer(context: Context, attrs: AttributeSet?) : SRCircleAudioPlayer(context, attrs),
    AudioPlayer {

  @ColorInt
  private var tintColor = Color.WHITE

  init {
    attrs?.let {
      val ta = context.obtainStyledAttributes(it, StyleableIds.lowSpeedAudioPlayer)
      // The tint is read with getInt, so the attribute must hold a color integer. With no attrs,
      // the white default stays.
      tintColor = ta.getInt(StyleableIds.lowSpeedAudioPlayerTintColor, tintColor)
      ta.recycle()
    }
    // Runs after tintColor has been read, so the first idle image is tinted with the configured
    // color.
    showDefaultImage()
  }

  override fun setEnable(isEnabled: Boolean) {
    this.isEnabled = isEnabled
    alpha = if (isEnabled) 1.0f else 0.2f
  }

  override fun setOnControlClickListener(onClickListener: ((AudioPlayer) -> Unit)) {
    setOnClickListener { view ->
      if (isEnabled) {
        onClickListener(this)
      }
      SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
  }

  override fun setOnScrubListener(scrubListener: ScrubListener) {
    // Selects AudioPlayer's version of this member over any version from SRCircleAudioPlayer.
    super<AudioPlayer>.setOnScrubListener(scrubListener)
  }

  override fun setPlaying(playing: Boolean) {
    // this view does not reflect the playing state
  }

  override fun updateProgress(position: Long, duration: Long, bufferedPosition: Long, isAlwaysScrub: Boolean) {
    super<AudioPlayer>.updateProgress(position, duration, bufferedPosition, isAlwaysScrub)
  }

  override fun animateIn(callback: AudioPlayer.Callback2) {
    SpringViews.zoomInWithAction(this, SpringViews.getSpringSystem(), Runnable { invokeCallback(callback) })
  }

  override fun animateOut(callback: AudioPlayer.Callback2) {
    // Full transparency means the view is already hidden, so completion is reported at once
    // without a fade.
    if (alpha == 0f) {
      callback.onComplete()
    } else {
      SpringViews.fadeOutWithAction(this, SpringViews.getSpringSystem(), Runnable { invokeFadeCallback(callback) })
    }
  }

  private fun invokeCallback(callback: AudioPlayer.Callback2) {
    callback.onComplete()
  }

  private fun invokeFadeCallback(callback: AudioPlayer.Callback2) {
    callback.onComplete()
  }

  override fun start() {
    startAnimation()
  }

  override fun stop() {
    showDefaultImage()
  }

  override fun showDefaultImage() {
    setImageResource(DrawableIds.lowSpeedAudioIdle)
    applyTint()
  }

  override fun applyTint() {
    val wrappedDrawable = DrawableCompat.wrap(drawable)
    DrawableCompat.setTint(wrappedDrawable, tintColor)
  }

  override fun getTintedDrawable(@DrawableRes id: Int): Drawable? = DrawableTinter.tintDrawable(context, id, tintColor)

  override fun buildAnimationFrames() {
    // Uses the same idle, frame 1, frame 2, idle loop at 280 ms per frame, so each cycle lasts
    // 1120 ms. Every frame is tinted with tintColor, and any drawable that comes back null is
    // skipped.
    val speakerAnim = AnimationDrawable()
    val idleDrawable = getTintedDrawable(DrawableIds.lowSpeedAudioIdle)
    idleDrawable?.let { speakerAnim.addFrame(it, 280) }
    getTintedDrawable(DrawableIds.lowSpeedAudioFrame1)?.let { speakerAnim.addFrame(it, 280) }
    getTintedDrawable(DrawableIds.lowSpeedAudioFrame2)?.let { speakerAnim.addFrame(it, 280) }
    getTintedDrawable(DrawableIds.lowSpeedAudioIdle)?.let { speakerAnim.addFrame(it, 280) }
    speakerAnim.isOneShot = false
    setImageDrawable(speakerAnim)
  }
}

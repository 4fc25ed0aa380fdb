/*
 * Shows a circular speaker icon that loops a four-frame speaker animation while audio plays and
 * returns to a static idle image on stop(). The view starts invisible through zero alpha. After
 * that, setEnable and the SpringViews animations drive its alpha, and a finished exit also sets
 * View.GONE. Callers learn that an entry or exit has finished through AudioPlayer.Callback2, and
 * taps reach the listener only while the view is enabled.
 */
package com.liulishuo.lingochamp.exercise.base.ui.view.audioplayer

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import animation.SpringViews
import com.liulishuo.lingoplayer.view.ScrubBar.ScrubListener
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import res.DrawableIds

class CircleAudioPlayer(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs), AudioPlayer {

  init {

    showIdleImage()
    // Zero alpha keeps the icon hidden until animateIn or setEnable raises it. In the layout
    // editor it is made opaque so the preview shows the icon.
    alpha = 0f

    if (isInEditMode) {
      alpha = 1f
      showIdleImage()
    }
  }

  override fun updateProgress(position: Long, duration: Long, bufferedPosition: Long, isAlwaysScrub: Boolean) {
    super.updateProgress(position, duration, bufferedPosition, isAlwaysScrub)
  }

  override fun setPlaying(playing: Boolean) {
    // this view does not reflect the playing state
  }

  override fun animateIn(callback: AudioPlayer.Callback2) {
    SpringViews.zoomInWithAction(this, SpringViews.getSpringSystem(), Runnable { invokeCallback(callback) })
  }

  override fun animateOut(callback: AudioPlayer.Callback2) {
    // Zero alpha means the view is already hidden, so the callback completes immediately without
    // running the fade.
    if (alpha == 0f) {
      callback.onComplete()
    } else {
      SpringViews.fadeOutWithAction(this, SpringViews.getSpringSystem(), Runnable { hideAndComplete(callback) })
    }
  }

  private fun invokeCallback(callback: AudioPlayer.Callback2) {
    callback.onComplete()
  }

  private fun hideAndComplete(callback: AudioPlayer.Callback2) {
    visibility = View.GONE
    invokeCallback(callback)
  }

  private fun showIdleImage() {
    setImageResource(DrawableIds.circleAudioIdle)
  }

  override fun setEnable(isEnabled: Boolean) {
    this.isEnabled = isEnabled
    // A disabled player stays on screen but is dimmed to 20% opacity.
    alpha = if (isEnabled) 1.0f else 0.2f
  }

  override fun setOnControlClickListener(onClickListener: ((AudioPlayer) -> Unit)) {
    setOnClickListener { view ->
      if (isEnabled) onClickListener(this)
      SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
  }

  override fun setOnScrubListener(scrubListener: ScrubListener) {
    super.setOnScrubListener(scrubListener)
  }

  override fun start() {
    // Builds the loop in code as idle, frame 1, frame 2, idle, each shown for 280 ms. One cycle
    // lasts 1120 ms, and the idle image shows for 560 ms across each wrap-around. A drawable that
    // fails to load is skipped, which shortens the loop.
    val speakerAnim = AnimationDrawable()
    ContextCompat.getDrawable(context, DrawableIds.circleAudioIdle)?.let { speakerAnim.addFrame(it, 280) }
    ContextCompat.getDrawable(context, DrawableIds.circleAudioFrame1)?.let { speakerAnim.addFrame(it, 280) }
    ContextCompat.getDrawable(context, DrawableIds.circleAudioFrame2)?.let { speakerAnim.addFrame(it, 280) }
    ContextCompat.getDrawable(context, DrawableIds.circleAudioIdle)?.let { speakerAnim.addFrame(it, 280) }
    speakerAnim.isOneShot = false
    setImageDrawable(speakerAnim)

    (drawable as AnimationDrawable).start()
  }

  override fun stop() {
    showIdleImage()
  }
}

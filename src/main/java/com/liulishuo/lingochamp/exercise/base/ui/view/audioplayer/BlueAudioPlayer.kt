/*
 * Shows a blue speaker icon that stays on an idle image until start() swaps in an animated
 * drawable, and stop() puts the idle image back. Entry and exit use SpringViews animations. Their
 * end actions report back through AudioPlayer.Callback2, so a caller can chain work after the view
 * settles. Taps reach the supplied listener only while the view is enabled, and every tap is
 * passed to the analytics tracker.
 */
package com.liulishuo.lingochamp.exercise.base.ui.view.audioplayer

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import animation.SpringViews
import androidx.appcompat.widget.AppCompatImageView
import com.liulishuo.lingoplayer.view.ScrubBar.ScrubListener
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import res.DrawableIds

class BlueAudioPlayer(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs), AudioPlayer {

  init {

    showIdleImage()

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
    // A fully transparent view has nothing to hide, so the callback fires at once instead of
    // waiting for an animation that would change nothing.
    if (alpha == 0f) {
      callback.onComplete()
    } else {
      SpringViews.hideWithAction(this, SpringViews.getSpringSystem(), Runnable { invokeFadeCallback(callback) })
    }
  }

  private fun invokeCallback(callback: AudioPlayer.Callback2) {
    callback.onComplete()
  }

  private fun invokeFadeCallback(callback: AudioPlayer.Callback2) {
    callback.onComplete()
  }

  override fun setEnable(isEnabled: Boolean) {
    this.isEnabled = isEnabled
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
    // The playing resource must inflate to an AnimationDrawable, or the cast below throws
    // ClassCastException.
    setImageResource(DrawableIds.blueAudioPlaying)
    (drawable as AnimationDrawable).start()
  }

  override fun stop() {
    showIdleImage()
  }

  private fun showIdleImage() {
    setImageResource(DrawableIds.blueAudioIdle)
  }
}

/*
 * Wraps another AudioPlayer together with an optional picture ImageView so that both act as one
 * player control. Every call is forwarded to the wrapped player, and setEnable also enables or
 * disables the picture. A tap on either the player or the picture calls the listener with this
 * proxy rather than the wrapped player, so callers always deal with one object.
 */
package com.liulishuo.lingochamp.exercise.base.ui.view.audioplayer

import android.widget.ImageView
import com.liulishuo.lingoplayer.view.ScrubBar.ScrubListener
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class PictureAudioProxy(private val audioPlayerViewApi: AudioPlayer, private val iconView: ImageView?) : AudioPlayer {

  override fun updateProgress(position: Long, duration: Long, bufferedPosition: Long, isAlwaysScrub: Boolean) {
    audioPlayerViewApi.updateProgress(position, duration, bufferedPosition, isAlwaysScrub)
  }

  override fun setPlaying(playing: Boolean) {
    audioPlayerViewApi.setPlaying(playing)
  }

  override fun animateIn(callback: AudioPlayer.Callback2) {
    audioPlayerViewApi.animateIn(callback)
  }

  override fun animateOut(callback: AudioPlayer.Callback2) {
    audioPlayerViewApi.animateOut(callback)
  }

  override fun setEnable(isEnabled: Boolean) {
    audioPlayerViewApi.setEnable(isEnabled)
    iconView?.isEnabled = isEnabled
  }

  override fun setOnControlClickListener(onClickListener: ((AudioPlayer) -> Unit)) {
    audioPlayerViewApi.setOnControlClickListener {
      onClickListener(this)
    }
    // Taps on the picture call the listener directly and are then reported to analytics tracking.
    iconView?.setOnClickListener { view ->
      onClickListener(this)
      SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
  }

  override fun setOnScrubListener(scrubListener: ScrubListener) {
    audioPlayerViewApi.setOnScrubListener(scrubListener)
  }

  override fun start() {
    audioPlayerViewApi.start()
  }

  override fun stop() {
    audioPlayerViewApi.stop()
  }
}

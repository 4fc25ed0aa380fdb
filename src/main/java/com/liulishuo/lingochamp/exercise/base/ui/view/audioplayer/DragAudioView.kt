/*
 * Inflates a playback bar with a play/pause icon, a seekable time bar and position and duration
 * labels, and keeps them in step with the player. updateProgress pushes each tick into the labels
 * and the time bar. start() and stop() flip the icon and the playing flag, and the click listener
 * reads that flag to report the current status to EventDispatcher. The view starts INVISIBLE, and
 * animateIn and animateOut only toggle visibility, completing the callback synchronously.
 */
package com.liulishuo.lingochamp.exercise.base.ui.view.audioplayer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.VisibleForTesting
import app.event.EventBuilder
import app.event.EventDispatcher
import com.liulishuo.lingoplayer.view.LingoTimeBar
import com.liulishuo.lingoplayer.view.ScrubBar.ScrubListener
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import res.DrawableIds
import res.LayoutIds
import res.ViewIds

class DragAudioView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    FrameLayout(context, attrs, defStyle), AudioPlayer {

  private var durationText: TextView? = null
  private var positionText: TextView? = null
  private var timeBar: LingoTimeBar? = null

  @VisibleForTesting
  var mControlIcon: ImageView? = null

  private var playing: Boolean = false

  init {

    // Inflating with attachToRoot set to true adds the layout as a child of this FrameLayout. Any
    // lookup that finds nothing leaves its field null, and every later use of these fields is
    // null-safe.
    val root = LayoutInflater.from(context).inflate(LayoutIds.dragAudioView, this, true)
    bindViews(root)

    // audio controls start as hidden
    visibility = View.INVISIBLE
  }

  private fun bindViews(root: View) {
    mControlIcon = root.findViewById(ViewIds.controlIcon) as ImageView?
    timeBar = root.findViewById(ViewIds.timeBar) as LingoTimeBar?
    positionText = root.findViewById(ViewIds.positionText) as TextView?
    durationText = root.findViewById(ViewIds.durationText) as TextView?
  }

  override fun updateProgress(position: Long, duration: Long, bufferedPosition: Long, isAlwaysScrub: Boolean) {
    super.updateProgress(position, duration, bufferedPosition, isAlwaysScrub)
    positionText?.text = formatTime(position)
    durationText?.text = formatTime(duration)
    timeBar?.setPosition(position)
    timeBar?.setBufferedPosition(bufferedPosition)
    timeBar?.setDuration(duration)
  }

  /**
   * Truncates to whole seconds and adds an hours field only when it is needed. For example, 65,000
   * ms gives "01:05". 3,725,000 ms gives 3725 s, with hours 1, minutes 62 % 60 = 2 and seconds 5,
   * so it returns "1:02:05".
   */
  private fun formatTime(timeMs: Long): String {
    val totalSeconds = timeMs / 1000
    val seconds = totalSeconds % 60
    val minutes = totalSeconds / 60 % 60
    val hours = totalSeconds / 3600
    return if (hours > 0)
      String.format("%d:%02d:%02d", hours, minutes, seconds)
    else
      String.format("%02d:%02d", minutes, seconds)
  }

  override fun setPlaying(playing: Boolean) {
    // the playing state is tracked through start() and stop()
  }

  override fun animateIn(callback: AudioPlayer.Callback2) {
    visibility = View.VISIBLE
    callback.onComplete()
  }

  override fun animateOut(callback: AudioPlayer.Callback2) {
    visibility = View.INVISIBLE
    callback.onComplete()
  }

  override fun setEnable(isEnabled: Boolean) {
    mControlIcon?.isEnabled = isEnabled
    timeBar?.isEnabled = isEnabled
  }

  override fun setOnControlClickListener(onClickListener: ((AudioPlayer) -> Unit)) {
    // The tap is gated on the icon's own enabled state, which setEnable controls. The event
    // reports the playing flag as it stands before the listener runs. Analytics tracking runs for
    // every tap, whether the icon is enabled or not.
    mControlIcon?.setOnClickListener { view -> if (mControlIcon?.isEnabled == true) { EventDispatcher.postEvent("click_audio_btn", mapOf("current_status" to if (playing) "playing" else "paused"))
      onClickListener(this)}
      SensorsDataAutoTrackHelper.trackViewOnClick(view) }
  }

  override fun setOnScrubListener(listener: ScrubListener) {
    super.setOnScrubListener(listener)
    timeBar?.setListener(listener)
  }

  override fun start() {
    mControlIcon?.setImageResource(DrawableIds.dragAudioPause)
    playing = true
  }

  override fun stop() {
    mControlIcon?.setImageResource(DrawableIds.dragAudioPlay)
    playing = false
  }
}

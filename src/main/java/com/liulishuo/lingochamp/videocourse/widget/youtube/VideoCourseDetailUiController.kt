/*
 * Binds a video course player to its detail screen views: it loads the cover image, wires the
 * play, pause, seek bar and source views, and mirrors player callbacks in the UI. Player states
 * arrive through onStateChanged, which toggles the loading tips, the pause overlay and the play
 * button, and hides the cover once. Playback times arrive through onError, which moves the seek
 * bar, shows the remaining time and detects the end of the clip window. The window comes from
 * setVideoOffset and setDuration, both in milliseconds; while duration is still 0, any time past
 * the offset counts as ended. Callers seek through seekToPosition, and the play button then
 * resumes or restarts playback from that state.
 */
package com.liulishuo.lingochamp.videocourse.widget.youtube

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import app.util2.setThrottledClickListener
import com.liulishuo.lingochamp.videocourse.R
import com.liulishuo.lingochamp.videocourse.VideoCourseLogger
import com.liulishuo.lingochamp.videocourse.model.VideoCourseModel
import com.liulishuo.lingochamp.videocourse.widget.FloatStrokeSentenceView
import com.liulishuo.lingochamp.videocourse.widget.PlayerLoadingTips
import com.liulishuo.lingochamp.videocourse.widget.VCSeekBarThumbDrawable
import com.liulishuo.lingochamp.videocourse.widget.youtube.VideoCoursePlayer.PlayState
import image.loader.ImageLoaderHelper

class VideoCourseDetailUiController(
  private val player: VideoCoursePlayer,
  rootView: View,
  videoCourseModel: VideoCourseModel
) : VideoCoursePlayer.ErrorListener, VideoCoursePlayer.StateListener {

  /**
   * Run by the play button only when the clip has ended and seeking is enabled, just before
   * playback restarts; it is never cleared here, so it runs again on each later restart.
   */
  var pendingAction: (() -> Unit)? = null
  private var onPlayClick: (() -> Unit)? = null
  private var onPauseClick: (() -> Unit)? = null

  fun setSeekBarChangeListener(listener: SeekBar.OnSeekBarChangeListener) {
    seekBar.setOnSeekBarChangeListener(listener)
  }

  fun setSourceText(text: String) {
    sourceView.text = text
  }

  fun setSourceVisible(visible: Boolean) {
    sourceView.visibility = if (visible) View.VISIBLE else View.GONE
  }

  fun setSourceClickListener(listener: () -> Unit) {
    sourceView.setThrottledClickListener { listener() }
  }

  /** Runs before each tap on play starts the player. */
  fun setControlListener(listener: () -> Unit) {
    onPlayClick = listener
  }

  private val coverView = rootView.findViewById<ImageView>(R.id.iv_cover_view)
  private val pauseView: View = rootView.findViewById(R.id.btn_pause_view)
  private val pauseContainer: View = rootView.findViewById(R.id.fl_pause_ui_container)
  private val playPauseButton: View = rootView.findViewById(R.id.play_pause_button)
  private val loadingTipLayout: View = rootView.findViewById(R.id.ll_loading_tip)
  private val loadingTips: PlayerLoadingTips = rootView.findViewById(R.id.tv_tips)
  private val currentTimeView: TextView = rootView.findViewById(R.id.tv_current_time)
  private val sourceView: TextView = rootView.findViewById(R.id.cftv_source)
  val shareView: View = rootView.findViewById(R.id.iv_detail_share)

  private val seekBar: AnchorSeekBar = rootView.findViewById(R.id.anchor_seek_bar)
  /**
   * Set when a reported time passes startOffset + duration; while set, onStateChanged treats every
   * state as ENDED, and the next play tap clears it.
   */
  private var videoEnded: Boolean = false
  private var startOffset: Int = 0
  /**
   * While true, reported times no longer update the countdown text; seekToPosition sets it and
   * each play tap clears it.
   */
  private var seeking: Boolean = false
  private var playing: Boolean = false
  private var duration = 0
  private var seekEnabled = true
  /**
   * Public switch: while true, the seek bar consumes every touch so the user cannot drag it.
   */
  var touchDisabled = false
  /**
   * Ensures the cover is hidden only once, on the first READY or PLAYING state.
   */
  private var coverPending = true

  init {
    ImageLoaderHelper.load(coverView, videoCourseModel.coverUrl)
    player.addErrorListener(this)
    // The pause overlay acts only while playing, so a tap during buffering or pause does nothing.
    pauseView.setThrottledClickListener {
      if (playing) {
        player.pause()
      }
    }
    playPauseButton.setThrottledClickListener {
      if (playing) {
        return@setThrottledClickListener
      }

      // Runs the setControlListener callback before either branch, including the ended case where
      // seeking is disabled and nothing plays.
      this.onPlayClick?.invoke()

      // After the end, onError has already sought back to startOffset when seeking is enabled;
      // pendingAction runs before play() so it can act on that position first.
      if (videoEnded) {
        videoEnded = false
        if (seekEnabled) {
          pendingAction?.invoke()
          seeking = false
          player.play()
        }
      } else {
        seeking = false
        player.play()
        this.onPauseClick?.invoke()
      }
    }
    player.setVolume(100)
    player.addErrorListener(this)
    player.addStateListener(this)
    initSeekBar()
  }

  /**
   * Any other state, such as IDLE, BUFFERING or READY, counts as paused for the playing flag.
   */
  private fun handlePlayState(state: PlayState) {
    when (state) {
      PlayState.ENDED -> {
        playing = false
        onVideoEnd()
      }
      PlayState.PLAYING -> {
        playing = true
        onVideoPlay()
      }
      PlayState.PAUSED -> {
        playing = false
        onVideoPause()
      }
      else -> {
        playing = false
        onVideoPause()
      }
    }
  }

  @SuppressLint("SetTextI18n")
  private fun updateTime(time: Int) {
    // Counts down the time left in the clip window: with duration 90000, startOffset 5000 and time
    // 35000, remaining is 60000 ms, shown as 01:00; minutes wrap at 60, so hours are not shown.
    val remaining = duration - (time - startOffset)
    val seconds = remaining / 1000
    val endTime = String.format("%02d:%02d", seconds / 60 % 60, seconds % 60)
    currentTimeView.text = endTime
    currentTimeView.visibility = View.VISIBLE
  }

  @SuppressLint("ClickableViewAccessibility")
  private fun initSeekBar() {
    seekBar.clearTints()
    // The bar reports positions in milliseconds, which are converted to seconds for setRate; the
    // player turns them back into milliseconds for its seek.
    seekBar.seekListener = { rate ->
      player.setRate(rate / 1000f)
    }
    // Returning true consumes the touch, so the bar ignores drags while touchDisabled is set.
    seekBar.setOnTouchListener { _, _ ->
      if (touchDisabled) true else {
        false
      }
    }
    seekBar.thumb =
      VCSeekBarThumbDrawable()
  }

  private fun onVideoEnd() {
    VideoCourseLogger.info("uicontroller", "onVideoEnd")
  }

  private fun onVideoPause() {
    VideoCourseLogger.info("uicontroller", "onVideoPause")
  }

  private fun onVideoPlay() {
    VideoCourseLogger.info("uicontroller", "onVideoPlay")
  }

  /**
   * Receives a playback time in milliseconds rather than an error. The seek bar follows it, and a
   * time past the window end, such as 95001 with offset 5000 and duration 90000, marks the clip
   * ended, seeks back to the offset and pauses.
   */
  override fun onError(player: VideoCoursePlayer, time: Int) {
    seekBar.onVideoTimeChanged(time)
    videoEnded = time > duration + startOffset
    if (videoEnded) {
      if (seekEnabled) {
        seekToPosition(startOffset)
      }
      this.player.pause()
    }
    // Skipped while a seek is in flight, so the countdown keeps the position that seekToPosition
    // just showed.
    if (!seeking) {
      updateTime(time)
    }
  }

  private val sentenceView = rootView.findViewById<FloatStrokeSentenceView>(R.id.vsv_detail)

  fun floatSentenceView(): FloatStrokeSentenceView = sentenceView
  fun getSentenceView(): FloatStrokeSentenceView = sentenceView
  val closeView: View = rootView.findViewById(R.id.iv_detail_close)
  val titleView: TextView = rootView.findViewById(R.id.tv_detail_title)
  val navigationLevelView: TextView = rootView.findViewById(R.id.tv_navigation_level)

  override fun onStateChanged(
    player: VideoCoursePlayer,
    state: PlayState
  ) {
    // Once the clip has ended, handlePlayState sees ENDED for every state until the play button
    // clears videoEnded, while the seek bar still gets the real state.
    handlePlayState(if (videoEnded) PlayState.ENDED else state)
    seekBar.onPlayStateChanged(state)
    if (state == PlayState.BUFFERING) {
      loadingTipLayout.visibility = View.VISIBLE
      loadingTips.visibility = View.VISIBLE
    } else {
      loadingTipLayout.visibility = View.GONE
      loadingTips.visibility = View.INVISIBLE
    }
    if (state == PlayState.PLAYING) {
      pauseContainer.visibility = View.GONE
    } else {
      pauseContainer.visibility = View.VISIBLE
    }

    if (state == PlayState.READY || state == PlayState.PLAYING) {
      if (coverPending) {
        coverPending = false
        coverView.visibility = View.INVISIBLE
      }
    }
    // The big play button shows only when paused, so it is hidden while buffering, idle, ready,
    // playing or ended.
    if (state == PlayState.PAUSED) {
      playPauseButton.visibility = View.VISIBLE
    } else {
      playPauseButton.visibility = View.GONE
    }
  }

  /**
   * Moves the player, seek bar and countdown to a position in milliseconds; passing seeking=true
   * stops onError from updating the countdown until the next play tap.
   */
  fun seekToPosition(position: Int, animated: Boolean = true, seeking: Boolean = false) {
    this.seeking = seeking
    player.setRate(position / 1000f)
    seekBar.setPlayerProgress(position, animated)
    updateTime(position)
  }

  /**
   * The bounds are stored both here and in the seek bar, so they stay in sync only when changed
   * through these setters.
   */
  fun setDuration(duration: Int) {
    this.duration = duration
    seekBar.duration = duration
  }

  fun setVideoOffset(offset: Int) {
    this.startOffset = offset
    seekBar.videoOffset = offset
  }
}

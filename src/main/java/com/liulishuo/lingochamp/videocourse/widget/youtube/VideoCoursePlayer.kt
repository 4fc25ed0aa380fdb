package com.liulishuo.lingochamp.videocourse.widget.youtube

import androidx.lifecycle.Lifecycle

/**
 * One video-course player over either platform player (the app's ExoPlayer-based LingoVideoPlayer
 * or the YouTube player). Positions and offsets are in ms. ErrorListener receives the play
 * position as the video goes on (the sentence views follow it).
 */
interface VideoCoursePlayer {

  enum class PlayState {
    UNKNOWN, IDLE, BUFFERING, READY, PLAYING, PAUSED, ENDED
  }

  interface StateListener {
    fun onStateChanged(player: VideoCoursePlayer, state: PlayState)
  }

  interface ErrorListener {
    fun onError(player: VideoCoursePlayer, millis: Int)
  }

  fun setOnRendered(listener: () -> Unit)

  fun addStateListener(listener: StateListener)

  fun removeStateListener(listener: StateListener)

  fun addErrorListener(listener: ErrorListener)

  fun loadVideo(videoUri: String, lastPosition: Int)

  fun cueVideo(videoUri: String, lastPosition: Int)

  fun play()

  fun pause()

  fun stop()

  fun release() {}

  fun mute() {
    setVolume(0)
  }

  fun setRate(rate: Float)

  fun setVolume(volume: Int)

  fun setPlaybackSpeed(speed: Float)

  fun bindLifecycle(lifecycle: Lifecycle)
}

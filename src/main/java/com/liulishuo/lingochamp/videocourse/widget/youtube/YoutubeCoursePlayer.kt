/*
 * Adapts the library's YouTubePlayer to VideoCoursePlayer. Control calls pass through to the
 * library player, and positions are turned from milliseconds into seconds. A listener registered
 * during construction turns library state changes into PlayState values and sends them out through
 * the base class's dispatch methods. Lifecycle binding is left to VideoCourseYoutubeView, which
 * gives the lifecycle to the YouTubePlayerView.
 */
package com.liulishuo.lingochamp.videocourse.widget.youtube

import androidx.lifecycle.Lifecycle
import com.liulishuo.lingochamp.videocourse.VideoCourseLogger
import com.liulishuo.lingochamp.videocourse.widget.youtube.VideoCoursePlayer.PlayState
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlaybackQuality
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlaybackRate
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerError
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener
import kotlin.math.roundToInt

class YoutubeCoursePlayer(youTubePlayer : YouTubePlayer) : BaseVideoCoursePlayer() {

  private val platformPlayer : YouTubePlayer = youTubePlayer

  init {
    youTubePlayer.addListener(object : YouTubePlayerListener {
      // Callbacks with empty bodies are required by the listener interface and have no effect.
      override fun onVideoDuration(
        youTubePlayer : YouTubePlayer,
        second : Float
      ) {
      }

      override fun onVideoId(
        youTubePlayer : YouTubePlayer,
        videoId : String
      ) {
      }

      override fun onApiChange(youTubePlayer : YouTubePlayer) {
      }

      override fun onCurrentSecond(
        youTubePlayer : YouTubePlayer,
        second : Float
      ) {
        dispatchError(this@YoutubeCoursePlayer, (second * 1000).roundToInt())
      }

      override fun onError(
        youTubePlayer : YouTubePlayer,
        error : PlayerError
      ) {
        dispatchRendered()
      }

      override fun onPlaybackQualityChange(youTubePlayer : YouTubePlayer, playbackQuality : PlaybackQuality) {
      }

      override fun onVideoLoadedFraction(
        youTubePlayer : YouTubePlayer,
        second : Float
      ) {
      }

      override fun onPlaybackRateChange(
        youTubePlayer : YouTubePlayer,
        playbackRate : PlaybackRate
      ) {
      }

      override fun onReady(youTubePlayer : YouTubePlayer) {
      }

      override fun onStateChange(
        youTubePlayer : YouTubePlayer,
        state : PlayerState
      ) {
        (when (state) {
          PlayerState.UNKNOWN -> PlayState.UNKNOWN
          PlayerState.ENDED -> PlayState.ENDED
          PlayerState.PLAYING -> PlayState.PLAYING
          PlayerState.PAUSED -> PlayState.PAUSED
          PlayerState.BUFFERING -> PlayState.BUFFERING
          // A cued video is loaded and waiting for play, so it is reported as READY.
          PlayerState.VIDEO_CUED -> PlayState.READY
          else -> null
        })?.let { playState ->
          VideoCourseLogger.info(this, "On youtube state changed $playState")
          // Library states with no mapping yield null, so nothing is logged or dispatched for
          // them.
          dispatchStateChanged(this@YoutubeCoursePlayer, playState)
        }
      }

    })
  }

  override fun setRate(rate : Float) {
    // The Float is passed to the library unchanged.
    platformPlayer.setPlaybackRate(rate)
  }

  override fun stop() {
    platformPlayer.stop()
  }

  override fun release() {
    platformPlayer.release()
  }

  override fun loadVideo(
    videoUri : String,
    lastPosition : Int
  ) {
    // Positions arrive in milliseconds and the library takes seconds: 12500 becomes 12.5f.
    platformPlayer.loadVideo(videoUri, lastPosition / 1000f)
  }

  override fun cueVideo(
    videoUri : String,
    lastPosition : Int
  ) {
    // Converts the position as loadVideo does, but cueing prepares the video without starting
    // playback.
    platformPlayer.cueVideo(videoUri, lastPosition / 1000f)
  }

  override fun pause() {
    platformPlayer.pause()
  }

  override fun play() {
    platformPlayer.play()
  }

  override fun setVolume(volume : Int) {
    // The value is passed through as is; the YouTube player's volume scale runs from 0 to 100.
    platformPlayer.setVolume(volume)
  }

  /**
   * For YouTube, VideoCourseYoutubeView.setLifecycle registers the YouTubePlayerView as the
   * lifecycle observer instead.
   */
  override fun bindLifecycle(lifecycle : Lifecycle) {
    // do nothing
  }

  override fun setPlaybackSpeed(speed: Float) {}
}

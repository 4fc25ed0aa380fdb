package com.liulishuo.lingochamp.videocourse.widget.youtube

import androidx.lifecycle.Lifecycle
import com.liulishuo.lingochamp.videocourse.VideoCourseLogger
import com.liulishuo.lingochamp.videocourse.widget.youtube.VideoCoursePlayer.PlayState
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlaybackQuality
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlaybackRate
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerError
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState
import kotlin.math.roundToInt

/**
 * A single listener is registered on the platform player at construction. It forwards state, error
 * and rendered events to the registered listeners.
 */
class YoutubeCoursePlayer(youTubePlayer : sb.a_2) : BaseVideoCoursePlayer() {

  private val platformPlayer : sb.a_2 = youTubePlayer

  init {
    youTubePlayer.h(object : tb.d_2 {
      override fun k(
        youTubePlayer : sb.a_2,
        second : Float
      ) {
      }

      override fun n(
        youTubePlayer : sb.a_2,
        videoId : String
      ) {
      }

      override fun h(youTubePlayer : sb.a_2) {
      }

      override fun p(
        youTubePlayer : sb.a_2,
        second : Float
      ) {
        // second is scaled by 1000 and rounded, e.g. 2.5f becomes 2500.
        dispatchError(this@YoutubeCoursePlayer, (second * 1000).roundToInt())
      }

      override fun q(
        youTubePlayer : sb.a_2,
        error : PlayerError
      ) {
        dispatchRendered()
      }

      override fun l(youTubePlayer : sb.a_2, playbackQuality : PlaybackQuality) {
      }

      override fun c(
        youTubePlayer : sb.a_2,
        second : Float
      ) {
      }

      override fun o(
        youTubePlayer : sb.a_2,
        playbackRate : PlaybackRate
      ) {
      }

      override fun s(youTubePlayer : sb.a_2) {
      }

      override fun f(
        youTubePlayer : sb.a_2,
        state : PlayerState
      ) {
        (when (state) {
          PlayerState.UNKNOWN -> PlayState.UNKNOWN
          PlayerState.ENDED -> PlayState.ENDED
          PlayerState.PLAYING -> PlayState.PLAYING
          PlayerState.PAUSED -> PlayState.PAUSED
          PlayerState.BUFFERING -> PlayState.BUFFERING
          PlayerState.VIDEO_CUED -> PlayState.READY
          else -> null
        })?.let { playState ->
          VideoCourseLogger.info(this, "On youtube state changed $playState")
          dispatchStateChanged(this@YoutubeCoursePlayer, playState)
        }
      }

    })
  }

  override fun setRate(rate : Float) {
    platformPlayer.a(rate)
  }

  override fun stop() {
    platformPlayer.b()
  }

  override fun release() {
    platformPlayer.c()
  }

  override fun loadVideo(
    videoUri : String,
    lastPosition : Int
  ) {
    // Dividing by 1000f gives a fractional float, e.g. 1500 becomes 1.5f, rather than truncating
    // as integer division would.
    platformPlayer.e(videoUri, lastPosition / 1000f)
  }

  override fun cueVideo(
    videoUri : String,
    lastPosition : Int
  ) {
    // Uses the same position conversion as loadVideo, e.g. 250 becomes 0.25f.
    platformPlayer.f(videoUri, lastPosition / 1000f)
  }

  override fun pause() {
    platformPlayer.pause()
  }

  override fun play() {
    platformPlayer.play()
  }

  override fun setVolume(volume : Int) {
    platformPlayer.setVolume(volume)
  }

  /**
   * Nothing is bound here, because VideoCourseYoutubeView.setLifecycle adds its view as the
   * lifecycle observer.
   */
  override fun bindLifecycle(lifecycle : Lifecycle) {
    // do nothing
  }

  override fun setPlaybackSpeed(speed: Float) {}
}

/*
 * Adapts a LingoVideoPlayer to the BaseVideoCoursePlayer contract. Commands such as play, seek and
 * volume pass straight through with unit conversions, while an ExoPlayer listener maps playback
 * states to PlayState and dispatches them, sending READY before PLAYING or PAUSED. A 500 ms
 * interval started in init reads the current position and passes it to dispatchError as the
 * progress signal, but only while reportProgress is on and the player wants to play. bindLifecycle
 * ties all this to the host lifecycle: pause stops reports and playback, resume restores reports,
 * and destroy releases the player and ends the interval.
 */
package com.liulishuo.lingochamp.videocourse.widget.youtube

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.liulishuo.lingochamp.videocourse.VideoCourseLogger
import com.liulishuo.lingochamp.videocourse.utils.VCUtil
import com.liulishuo.lingochamp.videocourse.widget.youtube.VideoCoursePlayer.PlayState
import com.liulishuo.lingoplayer.LingoVideoPlayer
import schedulers.MainScheduler
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class VideoCourseLingoVideoPlayer(
  val player: LingoVideoPlayer
) : BaseVideoCoursePlayer() {

  /**
   * Both loadVideo and cueVideo ignore the time argument; they differ only in the flag passed to
   * loadUri, true to load and false to cue.
   */
  override fun loadVideo(videoUri: String, time: Int) {
    loadUri(videoUri, true)
  }

  override fun cueVideo(videoUri: String, time: Int) {
    loadUri(videoUri, false)
  }

  override fun bindLifecycle(lifecycle: Lifecycle) {
      player.bindLifecycleObserver(lifecycle, object : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        fun onPause() {
          reportProgress = false
          player.pause()
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        fun onResume() {
          reportProgress = true
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun release() {
          // Disposing here ends the progress interval that init started on this player.
          player.release4()
          progressDisposable?.dispose()
        }
      })
  }

  override fun stop() {
    player.stop()
  }

  override fun pause() {
    player.pause()
  }

  override fun play() {
    player.play()
  }

  override fun setPlaybackSpeed(rate: Float) {
    player.setPlaybackSpeed(rate)
  }

  /**
   * Takes seconds and seeks in milliseconds, so 12.5 becomes seekTo(12500).
   */
  override fun setRate(rate: Float) {
    player.seekTo((rate * 1000).toLong())
  }

  /**
   * Maps a 0 to 100 scale onto the player's 0 to 1 volume, so 100 gives 1.0 and 50 gives 0.5.
   */
  override fun setVolume(volume: Int) {
    player.setVolume(volume / 100f)
  }

  override fun mute() {
    player.setVolume(0f)
  }

  fun loadUri(uri: String, prepare: Boolean) {
    // URIs starting with http go in the third argument and are always passed false; any other URI
    // goes in the first argument with the caller's prepare flag.
    if (uri.startsWith("http")) {
      player.prepareWithPlayWhen(
        VCUtil.buildMergedSubtitleUri(null, null, uri, null), false
      )
    } else {
      player.prepareWithPlayWhen(VCUtil.buildMergedSubtitleUri(uri, null, null, null), prepare)
    }
  }

  var progressDisposable: Disposable? = null
    private set

  init {
    player.player.videoScalingMode = C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING
    player.setIgnoreAudioFocus(true)
    player.addListener(object : Player.EventListener {
      override fun onTracksChanged(
        trackGroups: TrackGroupArray,
        trackSelections: TrackSelectionArray
      ) {
      }

      // Errors are logged and then dispatchRendered is called; no state change is dispatched for
      // them.
      override fun onPlayerError(error: ExoPlaybackException) {
        VideoCourseLogger.error("VideoCourseLingoVideoPlayer", error, "Lingo player error.")
        dispatchRendered()
      }

      override fun onPlayerStateChanged(
        playWhenReady: Boolean,
        playbackState: Int
      ) {
        // The ready state is split by playWhenReady: ready and wanting to play is PLAYING,
        // otherwise PAUSED; unknown codes map to null and are dropped.
        val state = when (playbackState) {
          Player.STATE_IDLE -> PlayState.IDLE
          Player.STATE_BUFFERING -> PlayState.BUFFERING
          Player.STATE_READY -> if (playWhenReady) PlayState.PLAYING else PlayState.PAUSED
          Player.STATE_ENDED -> PlayState.ENDED
          else -> null
        }
        if (state != null) {
          if (playbackState == Player.STATE_READY) {
            // A ready player is reported as READY first, then as playing or paused.
            dispatchStateChanged(this@VideoCourseLingoVideoPlayer, PlayState.READY)
          }
          VideoCourseLogger.info("VideoCourseLingoVideoPlayer", "On lingo video state changed " + state)
          dispatchStateChanged(this@VideoCourseLingoVideoPlayer, state)
        }
      }
    })
    // Emits at once and then every 500 ms on the main scheduler; each tick reads currentPosition
    // in milliseconds and forwards it truncated to Int.
    progressDisposable = Observable.interval(0, 500, TimeUnit.MILLISECONDS, MainScheduler.get())
      .map { player.currentPosition }
      .observeOn(MainScheduler.get())
      .subscribe { currentPosition ->
        if (reportProgress && player.playWhenReady) {
          dispatchError(this@VideoCourseLingoVideoPlayer, currentPosition.toInt())
        }
      }
  }

  /**
   * Set false on lifecycle pause and true on resume; it starts true, so progress is reported even
   * before any lifecycle is bound.
   */
  var reportProgress = true

  companion object {
  }
}

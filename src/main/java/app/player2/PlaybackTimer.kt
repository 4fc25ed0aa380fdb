/*
 * Measures, as an Rx Single, the time until one URL's audio becomes ready on a single player that
 * follows the given lifecycle and ignores audio focus. Each call makes a listener, attaches it and
 * starts playback. The listener emits once playback ends, or errors, and is detached when the
 * Single finishes.
 */
package app.player2

import android.content.Context
import android.os.SystemClock

import androidx.lifecycle.Lifecycle

import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.liulishuo.lingoplayer.StopOnErrorPlayer
import com.liulishuo.lingoplayer.PlayerEventListener

import io.reactivex.Single
import io.reactivex.SingleEmitter

import audio.AudioResourceUtil

class PlaybackTimer(context: Context, lifeCycle: Lifecycle) {
  private var player: StopOnErrorPlayer? = null
  
  class DurationListener(private var emitter: SingleEmitter<Int>? = null) : PlayerEventListener() {
    fun setEmitter(emitter: SingleEmitter<Int>?) {
      this.emitter = emitter
    }
    
    /**
     * Set when the listener is built in measureDuration, so the time before subscription is
     * counted too.
     */
    private var startTime: Long = SystemClock.elapsedRealtime()
    private var durationMs: Long = 0
    
    override fun onPlayerError(error: ExoPlaybackException) {
      super.onPlayerError(error)
      // A failed source never reaches ENDED, so the error ends the Single instead.
      emitter?.tryOnError(error)
    }
    
    override fun onPlaybackStateChanged(state: Int) {
      super.onPlaybackStateChanged(state)
      if (state == Player.STATE_READY) {
        // Each READY overwrites the value, so after rebuffering the last one before ENDED is the
        // one emitted.
        durationMs = SystemClock.elapsedRealtime() - startTime
      }
      if (state == Player.STATE_ENDED) {
        // ENDED emits the result; a playback error emits an error instead.
        emitter?.onSuccess(durationMs.toInt())
      }
    }
  }
  
  init {
    player = StopOnErrorPlayer(context).also {
      it.setIgnoreAudioFocus(true)
      it.bindLifecycle(lifeCycle)
    }
  }
  
  fun measureDuration(url: String): Single<Int> {
    // Built outside create, so resubscribing the same Single reuses one listener and its start
    // time.
    val listener = DurationListener()
    return Single.create<Int> { emitter ->
      listener.setEmitter(emitter)
      player?.apply {
        addListener(listener)
        prepareAndPlay(AudioResourceUtil.fromUrls(listOf(url)))
      }
    }.doFinally {
      // Runs on success, error or disposal, so listeners do not pile up on the player.
      player?.removeListener(listener)
    }
  }
  
  fun release() {
    player?.stop()
  }
}

/*
 * Plays short, fixed audio cues through a single StopOnErrorPlayer and reports each playback to
 * one listener at a time. init must run first. It builds the player, binds it to the lifecycle and
 * attaches playerListener. playerListener turns player state changes into onStart, onComplete or
 * onError calls on whichever listener play last set. Each terminal event clears the listener, so a
 * listener set by one play call gets at most one completion or error. playAsCompletable wraps the
 * same path in an Rx Completable so callers can chain it.
 */
package com.liulishuo.lingochamp.exercise.base

import android.content.Context
import android.net.Uri
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import audio.AudioResourceUtil
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.liulishuo.lingoplayer.PlayerEventListener
import com.liulishuo.lingoplayer.StopOnErrorPlayer
import playback.LoggingErrorListener
import rx.Completable
import rx.CompletableSubscriber

class SoundEffectManager {

    /**
     * Null until init runs, and null again after release or lifecycle destroy; play checks it to
     * choose between playing and reporting the init error.
     */
    private var player: StopOnErrorPlayer? = null

    /**
     * Receives events only for the most recent play call; a new play replaces it without notifying
     * the previous one.
     */
    var listener: SoundEffectListener? = null

    /**
     * Keyed by the companion SOUND_ constants; any id missing from this map makes play fail with
     * IllegalArgumentException.
     */
    private val soundFiles: Map<Int, Uri> = mapOf(
        SOUND_ANSWER_CORRECT to AudioResourceUtil.getAudioUri("correct.aac"),
        SOUND_ANSWER_WRONG to AudioResourceUtil.getAudioUri("wrong.aac"),
        SOUND_START_RECORD to AudioResourceUtil.getAudioUri("start_record.aac"),
        SOUND_STOP_RECORD to AudioResourceUtil.getAudioUri("stop_record.aac"),
        SOUND_COUNTDOWN_FINISH to AudioResourceUtil.getAudioUri("time_out.aac"),
        SOUND_ROLLBACK to AudioResourceUtil.getAudioUri("please_try_again.aac"),
        SOUND_COIN to AudioResourceUtil.getAudioUri("coin.aac"),
        SOUND_BEGIN_START to AudioResourceUtil.getAudioUri("text_presentation.aac"),
        SOUND_WORD_GUESS_HINT to AudioResourceUtil.getAudioUri("word_guess_hint.aac")
    )

    /**
     * The lifecycle may be null; then no destroy hook is added and only release clears the player.
     */
    fun init(context: Context, lifeCycle: Lifecycle?) {
        val player = StopOnErrorPlayer(context)
        player.setIgnoreAudioFocus(true)
        player.setErrorListener(LoggingErrorListener("SoundEffectManager"))
        player.bindLifecycle(lifeCycle)

        // On destroy only the references are dropped, so later play calls report the init error
        // and no callback outlives the lifecycle owner.
        lifeCycle?.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun release() {
                this@SoundEffectManager.player = null
                this@SoundEffectManager.listener = null
            }
        })
        player.addListener(playerListener)
        this@SoundEffectManager.player = player
    }

    /**
     * False when init has not run or the player has been cleared.
     */
    val isPlaying: Boolean
        get() = player?.isPlaying() ?: false

    private val playerListener = object : PlayerEventListener() {
        override fun onPlayerError(error: ExoPlaybackException) {
            super.onPlayerError(error)
            listener?.onError(error)
            listener = null
        }

        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            super.onPlayerStateChanged(playWhenReady, playbackState)
            when (playbackState) {
                Player.STATE_ENDED -> {
                    listener?.onComplete()
                    listener = null
                }
                // READY can be reported more than once for one playback, so onStart may repeat;
                // wrap the callback in StartOnceListener to receive it once.
                Player.STATE_READY -> listener?.onStart()
                else -> {
                    // stopped or paused while not buffering: treat as cancelled
                    if (playbackState != Player.STATE_BUFFERING && !playWhenReady) {
                        listener?.onError(SoundEffectCancelException("pause or stopped"))
                        listener = null
                    }
                }
            }
        }
    }

    /**
     * Fails through the callback instead of throwing: id 42 gives IllegalArgumentException and a
     * null player gives IllegalStateException. Otherwise the callback becomes the shared listener
     * before playback starts, so no early state change is missed.
     */
    fun play(soundId: Int, callback: SoundEffectListener? = null) {
        val targetFile = soundFiles[soundId]
        if (targetFile == null) {
            callback?.onError(IllegalArgumentException("can not find audio file for $soundId"))
            return
        }
        if (player != null) {
            listener = callback
            player?.prepareAndPlay(targetFile)
        } else {
            callback?.onError(IllegalStateException("SoundEffectManager should init before play"))
        }
    }

    /**
     * Playback starts only when the Completable is subscribed; onStart is ignored, the cue's end
     * completes it and any reported error fails it.
     */
    fun playAsCompletable(soundId: Int): Completable =
        Completable.create { playAndNotify(soundId, it) }

    private fun playAndNotify(soundId: Int, notifier: CompletableSubscriber) {
        play(soundId, object : SoundEffectListener {
            override fun onComplete() {
                notifier.onCompleted()
            }

            override fun onError(e: Throwable) {
                notifier.onError(e)
            }
        })
    }

    /**
     * Unlike the lifecycle hook, this also calls release4 on the player; the listener is kept.
     */
    fun release() {
        player?.release4()
        player = null
    }

    /**
     * Calls stop on the player rather than pausing; does nothing before init.
     */
    fun pause() {
        player?.stop()
    }

    /**
     * Every method has an empty default, so callers override only what they need.
     */
    interface SoundEffectListener {
        fun onStart() {}

        fun onComplete() {}

        fun onError(e: Throwable) {}
    }

    /**
     * Ids passed to play and playAsCompletable; each one maps to one file in soundFiles.
     */
    companion object {
        const val SOUND_ANSWER_CORRECT = 1
        const val SOUND_ANSWER_WRONG = 2

        const val SOUND_START_RECORD = 3
        const val SOUND_STOP_RECORD = 4

        const val SOUND_COUNTDOWN_FINISH = 5
        const val SOUND_ROLLBACK = 6
        const val SOUND_COIN = 7

        const val SOUND_BEGIN_START = 8
        const val SOUND_WORD_GUESS_HINT = 9
    }

    /**
     * Forwards only the first onStart to the delegate, while onComplete and onError pass straight
     * through; the flag never resets, so use one instance per playback.
     */
    class StartOnceListener(private val delegate: SoundEffectListener) : SoundEffectListener {
        private var Started = false

        override fun onStart() {
            if (!Started) {
                delegate.onStart()
                Started = true
            }
        }

        override fun onComplete() {
            delegate.onComplete()
        }

        override fun onError(e: Throwable) {
            delegate.onError(e)
        }
    }
}

/*
 * Plays one audio uri through a DarwinAudioPlayer and keeps an optional AudioPlayer view's
 * controls and progress bar in step with it, exposing play, start, pause and stop as Rx
 * Completables. play() waits up to 100 ms for a pending preparation, then prepares, rewinds or
 * resumes the player. It registers a PlaybackCompletionListener that completes the Completable
 * when playback ends and errors it on stop, audio focus loss or a player error. Unsubscribing
 * pauses this uri if it is the one playing and detaches the listener. A lifecycle ON_DESTROY
 * releases the player and cancels the progress polling.
 */
package com.liulishuo.lingochamp.exercise.base.entity

import app.analytics.UmsManager
import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.liulishuo.lingochamp.cccore.entity.PlayerEntity
import com.liulishuo.lingochamp.exercise.base.PauseableActivity
import com.liulishuo.lingochamp.exercise.base.ui.view.audioplayer.AudioPlayer
import com.liulishuo.lingoplayer.PlayerEventListener
import com.liulishuo.lingoplayer.view.ScrubBar
import app.core.contract.OptionController
import app.core.contract.Readiness
import common.Logger
import rx.Completable
import rx.CompletableSubscriber
import rx.Emitter
import rx.Observable
import app.scheduling.RxSchedulers
import java.util.concurrent.TimeUnit

/**
 * State checks compare player.uri with uri because the player can hold a different uri than this
 * entity.
 */
open class AudioPlayerEntity(val context: Context, lifecycle: Lifecycle? = null, var uri: Uri, private var audioPlayerView: AudioPlayer?,
                             val player: DarwinAudioPlayer, playing: Boolean = true) : OptionController, Readiness {

    interface WindowIndexListener {
        fun onWindowChanged(windowIndex: Int)
    }

    /**
     * Receives the player's current window index once play() has started and on each position
     * discontinuity.
     */
    private var windowIndexListener: WindowIndexListener? = null

    fun setWindowIndexListener(listener: WindowIndexListener?) {
        windowIndexListener = listener
    }

    /**
     * Builds its own DarwinAudioPlayer from the context and parses the url into a Uri.
     */
    constructor(context: Context, lifecycle: Lifecycle? = null, url: String, audioPlayerView: AudioPlayer?,
                playing: Boolean = true) : this(context, lifecycle, Uri.parse(url), audioPlayerView, DarwinAudioPlayer(context), playing)

    /**
     * Has no view and starts with the playing placeholder set.
     */
    constructor(context: Context, lifecycle: Lifecycle?, url: String) : this(context, lifecycle, url, null, true)

    init {
        // The anonymous observer's release() runs on ON_DESTROY and releases both the handler
        // callbacks and the player.
        player.bindLifecycleObserver(lifecycle, object : LifecycleObserver {
            @Suppress("UNUSED")
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun release() {
                this@AudioPlayerEntity.release()
            }
        })
        view?.setPlaying(playing)
    }

    open val view: AudioPlayer? get() = audioPlayerView

    /**
     * For example, if the player is paused on another uri, the uri check fails and the state is
     * IDLE rather than PAUSING.
     */
    open val playerState: PlayerEntity.PlayerState get() {
        return when {
            isCurrentMedia -> PlayerEntity.PlayerState.PLAYING
            !player.playWhenReady && player.playbackState != Player.STATE_IDLE && player.uri == uri -> PlayerEntity.PlayerState.PAUSING
            else -> PlayerEntity.PlayerState.IDLE
        }
    }

    /**
     * A null url leaves uri unchanged; a new uri only takes effect at the next play(), which
     * compares it with player.uri.
     */
    fun setUrl(url: String?) {
        url?.let {
            uri = Uri.parse(url)
        }
    }

    fun playAudio(autoStart: Boolean): Completable = play(autoStart)

    open fun playWithoutAutoStart(): Completable = play(false)

    /**
     * autoStart matters only when the player already holds this uri and has not ended, and then it
     * rewinds to the start; includesControls goes to preparation and chooses between play() and
     * pause().
     */
    open fun play(autoStart: Boolean = false, includesControls: Boolean = true): Completable {
        val updateWindow = Runnable {
            windowIndexListener?.onWindowChanged(player.player.currentWindowIndex)
        }
        // The updater refreshes progress and controls on every player state change.
        val playbackCompletionListener = PlaybackCompletionListener(Runnable {
            updateProgress()
            updateControls()
        }, updateWindow)
        // Wait briefly for a pending preparation; a timeout just lets playback go on.
        return Completable.create {
            player.notifyOnComplete {
                it.onCompleted()
            }
        }.timeout(100, TimeUnit.MILLISECONDS).onErrorComplete().andThen(
                Completable.create {
                    // The subscriber is stored before the listeners are added, so events raised by
                    // preparation reach it.
                    playbackCompletionListener.setSubscriber(it)
                    player.addListener(playbackCompletionListener)
                    player.addAudioFocusFailedListener(playbackCompletionListener)
                    // Re-prepares when the player is idle, has no uri or holds another uri;
                    // otherwise it reuses the prepared media.
                    if (player.playbackState == Player.STATE_IDLE || player.uri == null || uri != player.uri) {
                        if (uri != player.uri) {
                            // With the player on uri A and this entity on uri B, stop listeners
                            // are told of a stop with false, so a play() still subscribed for A
                            // errors with PlaybackStopException.
                            player.notifyStopped()
                        }
                        player.prepareWithPlayWhen(uri, includesControls)
                    } else {
                        when (player.playbackState) {
                            // Playback that has ended is rewound to position 0 of window 0 so it
                            // can play again.
                            Player.STATE_ENDED -> player.seekToWindow(0, 0)
                            else -> {
                                if (autoStart) {
                                    player.seekToWindow(0, 0)
                                }
                            }
                        }
                    }
                    if (includesControls) {
                        player.play()
                    } else {
                        player.pause()
                    }
                    // The stop listener is added only here, after notifyStopped, so switching uri
                    // above does not end this subscription.
                    player.addStopListener(playbackCompletionListener)
                    view?.start()
                    updateWindow.run()
                }.subscribeOn(RxSchedulers.ui()).observeOn(RxSchedulers.ui())
                        .doOnUnsubscribe {
                            // Pauses only when this uri is the one playing, so another entity's
                            // playback is left running.
                            if (isCurrentMedia) {
                                player.pause()
                            }
                            updateProgress()
                            updateControls()
                            // All three listener registrations are removed, so later player events
                            // no longer reach this finished subscriber.
                            player.removeListener(playbackCompletionListener)
                            player.removeAudioFocusFailedListener(playbackCompletionListener)
                            player.removeStopListener(playbackCompletionListener)
                        })
    }

    /**
     * Runs only on subscribe; the view's start state is set before the player plays.
     */
    open fun start(): Completable {
        return Completable.fromCallable {
            view?.start()
            player.play()
        }
    }

    open fun pause(): Completable {
        return Completable.fromCallable {
            view?.stop()
            player.pause()
        }
    }

    /**
     * player.stop() notifies stop listeners, so a subscribed play() ends with
     * PlaybackStopException.
     */
    open fun stop(): Completable {
        return Completable.fromCallable {
            view?.stop()
            player.stop()
        }
    }

    fun seekToWindow(windowIndex: Int, positionMs: Long) {
        player.seekToWindow(windowIndex, positionMs)
    }

    fun seekToPosition(positionMs: Long) {
        seekToWindow(0, positionMs)
    }

    fun setLoadingPlaceholder(isCurrent: Boolean) {
        view?.setPlaying(isCurrent)
    }

    open fun setEnabled(enabled: Boolean) {
        view?.setEnable(enabled)
    }

    open fun setView(view: AudioPlayer?) {
        audioPlayerView = view
    }

    open fun setOnScrubListener(listener: ScrubBar.ScrubListener) {
        view?.setOnScrubListener(listener)
    }

    open fun setOnControlClickListener(block: AudioPlayer.() -> Unit) {
        view?.setOnControlClickListener(block)
    }

    /**
     * Created once on first access; it calls canPause() only when the context is a
     * PauseableActivity and otherwise just logs.
     */
    val pauseActivityHandler: ActionCallback by lazy {
        object : ActionCallback {
            override fun execute() {
                if (context is PauseableActivity) {
                    context.canPause()
                } else {
                    Logger.log("AudioPlayerEntity", "pauseActivity context is not PauseableActivity , context:$context")
                }
            }
        }
    }

    /**
     * Posts progress updates on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    private fun updateControls() {
        if (isCurrentMedia) {
            view?.start()
        } else {
            view?.stop()
        }
    }

    private val progressRunnable = Runnable { updateProgress() }

    /**
     * Shows position 0 once playback has ended and duration 0 while the duration is unset, then
     * reposts itself unless idle or ended.
     */
    private fun updateProgress() {
        val playbackState = player.playbackState
        val position = if (playbackState == Player.STATE_ENDED) 0L else player.currentPosition
        val bufferedPosition = player.bufferedPosition
        val duration = if (player.duration != C.TIME_UNSET) player.duration else 0L
        val buffering = playbackState == Player.STATE_BUFFERING
        view?.updateProgress(position, duration, bufferedPosition, buffering)
        handler.removeCallbacks(progressRunnable)
        if ((playbackState != Player.STATE_IDLE) && (playbackState != Player.STATE_ENDED)) {
            var delayMs: Long
            // While playing, schedule the next update close to the next full second.
            if (player.playWhenReady && playbackState == Player.STATE_READY) {
                // For example, position 3450 gives 550 ms; position 3900 gives 100 ms, which is
                // under 200, so it becomes 1100 ms.
                delayMs = 1000L - position % 1000L
                if (delayMs < 200L) {
                    delayMs += 1000L
                }
            } else {
                delayMs = 1000L
            }
            handler.postDelayed(progressRunnable, delayMs)
        }
    }

    /**
     * True only while the player is playing and holds this entity's uri.
     */
    private val isCurrentMedia: Boolean get() = player.isPlaying && (player.uri == uri)

    /**
     * Clears every pending progress update before releasing the player.
     */
    fun release() {
        handler.removeCallbacksAndMessages(null)
        player.release4()
    }

    /**
     * Emits no items; it completes when the view's animation finishes, or at once when there is no
     * view.
     */
    override fun show(): Observable<Boolean> {
        return Observable.create<Boolean>({ emitter ->
            view?.animateIn(object : AudioPlayer.Callback2 { override fun onComplete() { emitter?.onCompleted() } }) ?: emitter?.onCompleted()
        }, Emitter.BackpressureMode.DROP)
    }

    override fun dismiss(): Observable<Boolean> {
        return Observable.create<Boolean>({ emitter ->
            view?.animateOut(object : AudioPlayer.Callback2 { override fun onComplete() { emitter?.onCompleted() } }) ?: emitter?.onCompleted()
        }, Emitter.BackpressureMode.DROP)
    }

    /**
     * Readiness is reached when the show animation completes.
     */
    override fun observeReady(): Observable<Boolean> = show()

    /**
     * Bridges player events to the stored CompletableSubscriber: ended playback completes it, and
     * stop, focus failure or a player error fails it.
     */
    class PlaybackCompletionListener(private val updater: Runnable, private val onPositionDiscontinuity: Runnable)
        : PlayerEventListener(), DarwinAudioPlayer.StopListener, DarwinAudioPlayer.AudioFocusFailedListener {
        private var subscriber: CompletableSubscriber? = null

        fun setSubscriber(subscriber: CompletableSubscriber?) {
            this.subscriber = subscriber
        }

        override fun onStop(byAudioFocus: Boolean) {
            // A stop caused by focus loss gets its own exception type so subscribers can tell it
            // apart.
            subscriber?.onError(if (byAudioFocus) PlaybackStopByLossAudioFoucsException() else PlaybackStopException())
        }

        override fun onAudioFocusFailed() {
            subscriber?.onError(PlaybackStopByLossAudioFoucsException())
        }

        override fun onPlayerError(error: ExoPlaybackException) {
            super.onPlayerError(error)
            Logger.error("AudioPlayerEntity", error, "onPlayerError")
            // Reports the issue with an empty string when the error has no message.
            UmsManager.reportIssue("audio_play_error", mapOf(Pair("error", error.message ?: "")))
            subscriber?.onError(error)
        }

        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            super.onPlayerStateChanged(playWhenReady, playbackState)
            if (playbackState == Player.STATE_ENDED) {
                subscriber?.onCompleted()
            }
            // Runs after every state change, including the one that completed the subscriber.
            updater.run()
        }

        override fun onPositionDiscontinuity(reason: Int) {
            super.onPositionDiscontinuity(reason)
            onPositionDiscontinuity.run()
        }
    }
}

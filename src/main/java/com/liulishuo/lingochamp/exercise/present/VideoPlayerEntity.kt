/*
 * Presents a video clip with optional subtitles and an optional injected audio track, exposed as a
 * PlayerEntity and an OptionController. The class owns two players, both tied to the given
 * lifecycle: videoPlayer renders the url into videoView, and innerPlayer plays the injected audio.
 * playClip first resets both players. Then, on the UI scheduler, it either resumes playback or
 * builds a fresh clip URI, with subtitles concatenated as SRT when enabled. It attaches a
 * DelayedCompletionListener to whichever player decides completion, and that listener completes
 * the Completable on STATE_ENDED, optionally after a delay.
 */
package com.liulishuo.lingochamp.exercise.present

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.liulishuo.lingochamp.cccore.entity.PlayerEntity
import com.liulishuo.lingochamp.course.assets.ClipSubtitle
import com.liulishuo.lingochamp.exercise.base.ui.view.widget.SubtitleTextView
import com.liulishuo.lingoplayer.LingoVideoPlayer
import com.liulishuo.lingoplayer.PlayerEventListener
import com.liulishuo.lingoplayer.StopOnErrorPlayer
import com.liulishuo.lingoplayer.view.LingoVideoView
import common.Logger
import app.core.contract.OptionController
import app.event.EventDispatcher
import app.event.EventBuilder as ExerciseMatrixCoFiller
import audio.AudioResourceUtil
import playback.LoggingErrorListener as PlayerErrorListener
import rx.Completable
import rx.CompletableSubscriber
import rx.Emitter
import rx.Observable
import app.scheduling.RxSchedulers
import app.subtitle.SrtExporter
import java.util.concurrent.TimeUnit
import kotlin.math.max

class VideoPlayerEntity(
    private val context: Context,
    lifecycle: Lifecycle,
    private val url: String,
    private val subtitles: List<ClipSubtitle>?,
    private var nextAudioPlayer: MultiAudioPlayerProxy?,
    private val videoView: LingoVideoView?,
    private val subtitleView: SubtitleTextView?,
) : OptionController, PlayerEntity {

    /**
     * Both players report errors to a logging listener tagged PresentVideo.
     */
    private val videoPlayer = LingoVideoPlayer(context).also {
        it.setErrorListener(PlayerErrorListener("PresentVideo"))
    }

    private val innerPlayer = StopOnErrorPlayer(context).also {
        it.setErrorListener(PlayerErrorListener("PresentVideo"))
    }

    /**
     * Read by startPlayback only when it builds a fresh URI, and changed only through
     * enableSubtitle.
     */
    private var isSubtitleEnable = true

    private fun togglePlayPauseAudio() {
        // The status string is chosen opposite to videoPlayer.isPlaying. A playing video starts
        // nextAudioPlayer and records paused; otherwise nextAudioPlayer is stopped and playing is
        // recorded.
        val code = if (videoPlayer.isPlaying) {
            nextAudioPlayer?.start()
            "paused"
        } else {
            nextAudioPlayer?.stop()
            "playing"
        }
        // The event carries the session, activity id and activity type before it is sent.
        EventDispatcher
            .newEvent("click_video_control")
            .setExtras(
                mapOf(
                    "current_status" to code
                )
            )
            .attach(ExerciseMatrixCoFiller())
            .withSessionId()
            .withActivityId()
            .withActivityType()
            .build()
            .send()
    }


    init {
        // The video pauses when the lifecycle pauses and is released on destroy; innerPlayer is
        // bound to the same lifecycle further down.
        videoPlayer.bindLifecycleObserver(
            lifecycle,
            object : LifecycleObserver {

                @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                fun onPause() {
                    videoPlayer.pause()
                }

                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                fun release() {
                    videoPlayer.release4()
                }
            }
        )
        videoView?.setPlayer(videoPlayer)
        videoPlayer.run {
            // Scale-to-fit-with-cropping fills the view and cuts off the edges when the aspect
            // ratios differ.
            player.videoScalingMode = C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING
            setIgnoreAudioFocus(true)
        }
        innerPlayer.bindLifecycle(lifecycle)
        innerPlayer.setIgnoreAudioFocus(true)
    }


    private fun startPlayback(
        startSeconds: Long,
        endSeconds: Long,
        injectionAudioUrl: String?,
        delayMillis: Long,
        listener: DelayedCompletionListener,
        subscriber: CompletableSubscriber?
    ) {
        // Bounds are scaled by 1000 for the clip URI, so 2 and 5 become 2000 and 5000.
        // Long.MIN_VALUE marks an open end and is passed on unscaled, because multiplying it would
        // overflow.
        val startTime = startSeconds * 1000
        val endTime = if (endSeconds != Long.MIN_VALUE) endSeconds * 1000 else Long.MIN_VALUE
        val playUri = AudioResourceUtil.buildClipUri(url, startTime, endTime)
        val injectionAudioUri = injectionAudioUrl?.let { Uri.parse(it) }
        // A player that is ready but paused is resumed where it stands and the new URI is not
        // used; any other state prepares the clip from scratch.
        if (videoPlayer.playbackState == Player.STATE_READY && !videoPlayer.playWhenReady) {
            videoPlayer.play()
        } else {
            if (subtitles != null && isSubtitleEnable) {
                // With subtitles on, the clip URI is concatenated with the trimmed cues, which are
                // exported to SRT and encoded as bytes, so cue times are relative to the clip's
                // start.
                videoPlayer.prepareAndPlay(
                    AudioResourceUtil.buildConcatUri(
                        playUri.toString(),
                        AudioResourceUtil.encodeBytes(
                            SrtExporter.toSrt(
                                clipSubtitles(
                                    subtitles,
                                    startSeconds,
                                    endSeconds
                                )
                            ).toByteArray()
                        ).toString()
                    )
                )
            } else {
                videoPlayer.prepareAndPlay(playUri)
            }
        }

        // The subscriber is stored before the listener is added, so an end event that arrives
        // straight away can still complete it.
        listener.setSingleComplete(subscriber)
        // With an injection URL, innerPlayer's end decides completion and the video's end is
        // ignored; without one, the video's own end decides it.
        if (injectionAudioUri != null) {
            innerPlayer.prepareWithPlayWhen(injectionAudioUri, true)
            innerPlayer.addListener(listener)
        } else {
            videoPlayer.addListener(listener)
        }
    }

    /**
     * The listener is removed from both players because startPlayback attaches it to only one of
     * them. Cancelling the handler drops any delayed completion still waiting.
     */
    private fun detachListeners(listener: DelayedCompletionListener) {
        videoPlayer.removeListener(listener)
        innerPlayer.removeListener(listener)
        listener.cancelPendingCallback()
    }

    fun setAudioPlayer(player: MultiAudioPlayerProxy?) {
        nextAudioPlayer = player
    }

    fun setUseController(showCtrlUI: Boolean) {
        videoView?.useController = showCtrlUI
    }

    fun prepare(): Completable {
        // Prepares the full url without autoplay and seeks to position 1. Completion fires when
        // loading starts rather than when the player is ready, and the listener removes itself
        // first so it fires only once.
        return Completable.fromEmitter {
            videoPlayer.prepareWithPlayWhen(Uri.parse(url), false)
            videoPlayer.seekTo(1)
            videoPlayer.addListener(object : PlayerEventListener() {
                override fun onLoadingChanged(isLoading: Boolean) {
                    if (isLoading) {
                        videoPlayer.removeListener(this)
                        it.onCompleted()
                    }
                }
            })
        }
    }

    /**
     * Uses playClip's defaults: the whole url, no injected audio and no delay.
     */
    override fun play(): Completable = playClip()

    override fun pause(): Completable {
        // Nothing is paused until subscription, and then both players are paused together.
        return Completable.fromCallable { pauseAudio() }
    }

    override fun stop(): Completable {
        return Completable.fromCallable { stopAudio() }
    }

    override fun getPlayerState(): PlayerEntity.PlayerState {
        // Playing takes priority. A player that is not set to play and is not idle (buffering,
        // ready or ended) reads as PAUSING, and everything else reads as IDLE.
        return if (videoPlayer.isPlaying) {
            PlayerEntity.PlayerState.PLAYING
        } else if (!videoPlayer.playWhenReady && videoPlayer.playbackState != Player.STATE_IDLE) {
            PlayerEntity.PlayerState.PAUSING
        } else {
            PlayerEntity.PlayerState.IDLE
        }
    }

    override fun show(): Observable<Boolean> {
        // Emits true once and then completes after the visibility change; it emits true even when
        // there is no videoView.
        return Observable.create<Boolean>({
            videoView?.visibility = View.VISIBLE
            it.onNext(true)
            it.onCompleted()
        }, Emitter.BackpressureMode.DROP)
    }

    override fun dismiss(): Observable<Boolean> {
        return Observable.create<Boolean>({
            // INVISIBLE keeps the view's layout space, unlike the GONE used for the subtitle view.
            videoView?.visibility = View.INVISIBLE
            it.onNext(true)
            it.onCompleted()
        }, Emitter.BackpressureMode.DROP)
    }

    fun getVideoPlayer() = videoPlayer

    fun getAudioPlayer() = nextAudioPlayer

    fun clearSubtitle() {
        subtitleView?.text = ""
    }

    fun enableSubtitle(enable: Boolean) {
        // The flag takes effect only on the next fresh prepare in startPlayback, while the text
        // output link changes what the subtitle view receives.
        isSubtitleEnable = enable
        subtitleView?.let {
            if (enable) {
                videoPlayer.addTextOutput(it)
            } else {
                videoPlayer.removeTextOutput(it)
            }
        }
        subtitleView?.visibility = if (enable) View.VISIBLE else View.GONE
    }

    fun playClip(
        startSeconds: Long = 0,
        endSeconds: Long = Long.MIN_VALUE,
        injectionAudioUrl: String? = null,
        delayMillis: Long = 0L
    ): Completable {
        // One listener per playClip call, shared by startPlayback and the unsubscribe cleanup so
        // that both act on the same instance.
        val listener = DelayedCompletionListener(delayMillis = delayMillis)
        // The reset step has 100 ms. A timeout, or any other error from it, is turned into
        // completion by onErrorComplete, so playback still starts.
        return Completable.create {
            initVideoPlayer(it)
        }.timeout(100, TimeUnit.MILLISECONDS)
            .onErrorComplete()
            .andThen(
                Completable.create {
                    // Runs on the UI scheduler. This inner Completable finishes only through the
                    // listener, when the clip or the injected audio ends or fails.
                    startPlayback(
                        startSeconds,
                        endSeconds,
                        injectionAudioUrl,
                        delayMillis,
                        listener,
                        it
                    )
                }
                    .subscribeOn(RxSchedulers.uiScheduler())
                    .observeOn(RxSchedulers.uiScheduler())
                    .doOnUnsubscribe {
                        // Cancelling the subscription detaches the listener, so a later end event
                        // cannot reach a subscriber that is gone.
                        detachListeners(listener)
                    }
            )
    }

    private fun initVideoPlayer(subscriber: CompletableSubscriber) {
        // Resets the video before the injected-audio player, then signals completion so that
        // playClip moves on.
        videoPlayer.stopWithReset(true)
        initAudioPlayer(subscriber)
    }

    private fun initAudioPlayer(subscriber: CompletableSubscriber) {
        innerPlayer.stopWithReset(true)
        subscriber.onCompleted()
    }

    private fun pauseAudio() {
        videoPlayer.pause()
        innerPlayer.pause()
    }

    private fun stopAudio() {
        videoPlayer.stop()
        innerPlayer.stop()
        Log.d("PresentVideoTest", "stop finish videoPlayer state = ${videoPlayer.playbackState}")
    }

    private fun clipSubtitles(
        subtitles: List<ClipSubtitle>,
        startSeconds: Long,
        endSeconds: Long
    ): List<ClipSubtitle> {
        // The bounds are the clip's milliseconds (playClip's callers pass getStartTimeMills and
        // endTimeMills); only the player's clip URI scales them to microseconds.
        val startMillis = startSeconds
        // An open end becomes Long.MAX_VALUE, so every cue that ends after startMillis passes the
        // filter.
        val endMillis = if (endSeconds != Long.MIN_VALUE) endSeconds else Long.MAX_VALUE
        return subtitles.filter {
            // Keeps cues that overlap the clip, including those that only touch its edges. Example
            // with start 2000 and end 5000: a cue at 1500–2500 becomes 0–500, a cue at 5000–6000
            // becomes 3000–4000, and a cue ending at 1999 is dropped.
            it.endTimeMills >= startMillis && it.startTimeMills <= endMillis
        }.map {
            ClipSubtitle(
                max(0L, it.startTimeMills - startMillis),
                max(0L, it.endTimeMills - startMillis),
                it.richText
            )
        }
    }

    /**
     * Bridges player events to one CompletableSubscriber. An end completes it, either at once or
     * after delayMillis through the main-thread handler; an error fails it; any other state
     * cancels a pending completion.
     */
    inner class DelayedCompletionListener(
        private var singleComplete: CompletableSubscriber? = null,
        private val delayMillis: Long
    ) : PlayerEventListener() {

        private val pendingCallbackMain = Handler(Looper.getMainLooper())

        private val completeCallback = Runnable { singleComplete?.onCompleted() }

        fun cancelPendingCallback() {
            // Clears every callback on this handler, which belongs to this listener alone.
            pendingCallbackMain.removeCallbacksAndMessages(null)
        }

        fun setSingleComplete(completable: CompletableSubscriber?) {
            singleComplete = completable
        }

        override fun onPlayerError(error: ExoPlaybackException) {
            super.onPlayerError(error)
            // nextAudioPlayer is stopped before the subscriber receives the error.
            getAudioPlayer()?.stop()

            singleComplete?.onError(error)
            Logger.error("VideoPlayerEntity", error, "onPlayerError")

        }

        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            super.onPlayerStateChanged(playWhenReady, playbackState)
            if (playbackState == Player.STATE_ENDED) {
                if (delayMillis == 0L) {
                    completeCallback.run()
                } else {
                    // Example: a delayMillis of 500 completes half a second after STATE_ENDED,
                    // unless another state arrives first and removes the callback.
                    pendingCallbackMain.postDelayed(completeCallback, delayMillis)
                }
            } else {
                pendingCallbackMain.removeCallbacks(completeCallback)
            }
            // Runs on every state change, the ended state included, so each change also toggles
            // nextAudioPlayer and sends a click_video_control event.
            togglePlayPauseAudio()
        }
    }


}

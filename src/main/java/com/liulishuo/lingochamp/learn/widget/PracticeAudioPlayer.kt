/*
 * Binds an inflated seek bar, play button, and duration and progress labels to a shared
 * LingoPlayer for one audio path. setAudioSource wires up the button and the seek bar. A click
 * pauses or starts playback and registers a PlaybackStateListener, which swaps the button icon and
 * starts or stops a progress timer. The timer and updateProgress read the player stored in
 * audioPlayer, so progress shows zero until setAudioSource has run. The listener is removed from
 * the player when the view leaves the window and added back when it returns.
 */
package com.liulishuo.lingochamp.learn.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import app.common2.AppIdResources
import res.DrawableIds
import res.LayoutIds
import app.common2.LearningLogger
import app.config3.RxSchedulers
import app.player2.PlaybackStateListener
import com.liulishuo.center.ex.isPlayEnded
import com.liulishuo.center.ex.isPlayingUrl
import com.liulishuo.center.ex.isSameUrl
import com.liulishuo.center.ex.playUrl
import com.liulishuo.center.utils.AudioDurationUtils
import com.liulishuo.lingoplayer.LingoPlayer
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class PracticeAudioPlayer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private lateinit var playButton: ImageView
    private lateinit var seekBar: SeekBar
    private lateinit var durationText: TextView
    private lateinit var progressText: TextView

    private var audioPlayer: LingoPlayer? = null

    private var progressSubscription: Disposable? = null

    /**
     * Holds the newest registered listener together with its path, so onAttachedToWindow can
     * register it again after a detach.
     */
    private var playbackListener: PlaybackStateListener? = null

    private var playbackPath: String? = null

    init {
        bindViews()
    }

    private fun bindViews() {
        LayoutInflater.from(context).inflate(LayoutIds.audio_player, this, true)
        seekBar = findViewById(AppIdResources.seekbar_audio)
        playButton = findViewById(AppIdResources.btn_audio_play)
        playButton.setImageResource(DrawableIds.ic_audio_play)
        durationText = findViewById(AppIdResources.tv_audio_duration)
        progressText = findViewById(AppIdResources.tv_audio_progress)
    }

    fun setAudioSource(audioPath: String, duration: Int, audioPlayer: LingoPlayer) {
        this.durationText.text = AudioDurationUtils.formatTime(duration)
        // The bar shares units with the player's position: updateProgress fills it from
        // currentPosition, and SeekListener seeks straight to its value.
        this.seekBar.max = duration
        this.seekBar.setOnSeekBarChangeListener(SeekListener(audioPlayer, audioPath))
        this.playButton.setOnClickListener {
            // If isSameUrl reports this path, the click pauses; otherwise it restarts the path
            // through playUrl when isPlayEnded says it ended, and then plays.
            if (audioPlayer.isSameUrl(audioPath)) {
                audioPlayer.pause()

            } else {
                if (audioPlayer.isPlayEnded(audioPath)) {
                    audioPlayer.playUrl(audioPath)
                }
                audioPlayer.play()
                audioPlayer.addListener(object : PlaybackStateListener(audioPlayer) {

                    init {
                        // Set during construction, so the fields already point at this listener
                        // before the player can call it.
                        playbackListener = this
                        playbackPath = audioPath
                    }

                    override fun onPlayedDuration(playedDuration: Long) {
                        super.onPlayedDuration(playedDuration)
                    }

                    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                        super.onPlayerStateChanged(playWhenReady, playbackState)
                        // state 4 is the player's ended state
                        if (audioPlayer.isPlayingUrl(audioPath) && playbackState != 4) {
                            if (audioPlayer.isPlaying) {
                                playButton.setImageResource(DrawableIds.ic_audio_pause)
                                startProgressTimer()

                            } else {
                                playButton.setImageResource(DrawableIds.ic_audio_play)
                                updateProgress()
                                progressSubscription?.dispose()


                            }
                        } else {
                            // When the player moves to another path or ends, the listener
                            // unregisters itself. It clears the field only if the field still
                            // refers to itself, so a newer listener is kept.
                            audioPlayer.removeListener(this)
                            if (playbackListener === this) playbackListener = null
                            playButton.setImageResource(DrawableIds.ic_audio_play)
                            updateProgress()
                            progressSubscription?.dispose()
                        }
                    }
                })

            }
        }
        this.audioPlayer = audioPlayer

    }

    private fun startProgressTimer() {
        updateProgress()
        // Only one timer runs at a time; a new one is created only when none exists or the last
        // one was disposed.
        if (progressSubscription == null || progressSubscription?.isDisposed == true) {
            // Ticks every millisecond on the work scheduler and delivers on the UI scheduler, so
            // views are updated on the UI thread; the tick value itself is not read.
            progressSubscription = Observable.interval(1, TimeUnit.MILLISECONDS)
                .timeInterval()
                .subscribeOn(RxSchedulers.workScheduler())
                .observeOn(RxSchedulers.uiScheduler())
                .subscribe {
                    updateProgress()
                }
        }

    }

    private fun updateProgress() {
        // With no player set yet, both the label and the bar fall back to zero.
        progressText.text = AudioDurationUtils.formatTimeLong(audioPlayer?.currentPosition ?: 0L)
        seekBar.progress = (audioPlayer?.currentPosition ?: 0).toInt()

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        LearningLogger.logDebug(this, "onDetachedFromWindow")
        progressSubscription?.dispose()
        // The listener is removed so the player stops calling into a detached view, but the field
        // keeps it for re-attach.
        playbackListener?.let { audioPlayer?.removeListener(it) }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val listener = playbackListener ?: return
        val player = audioPlayer ?: return
        player.addListener(listener)
        // Polling resumes only if the player is still playing this view's path; with no stored
        // path the method returns without starting the timer.
        if (player.isPlaying && player.isPlayingUrl(playbackPath ?: return)) {
            startProgressTimer()
        }
    }

    internal class SeekListener(
        private val lingoPlayer: LingoPlayer,
        private val audioPath: String
    ) : SeekBar.OnSeekBarChangeListener {
        private var tracking = false
        override fun onProgressChanged(
            seekBar: SeekBar?,
            progress: Int,
            fromUser: Boolean
        ) {
            // nothing to do
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {
            // Records whether the drag began while the player held this path; drags on any other
            // path leave the player alone.
            tracking = lingoPlayer.isSameUrl(audioPath)
            if (tracking) {
                lingoPlayer.pause()
            }
        }

        override fun onStopTrackingTouch(seekBar: SeekBar?) {
            if (tracking) {
                // On release, the bar's value becomes the seek position and playback resumes; a
                // null bar seeks to 0.
                lingoPlayer.seekTo(seekBar?.progress?.toLong() ?: 0L)
                lingoPlayer.play()
            }
        }

    }

}

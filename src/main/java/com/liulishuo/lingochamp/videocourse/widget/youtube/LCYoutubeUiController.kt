/*
 * Keeps a playback control overlay in step with a VideoCoursePlayer. It finds its views in the
 * root view and registers itself for the player's state and time callbacks. Each callback becomes
 * visibility, seek bar and remaining-time updates. Player times are absolute in the stream, while
 * duration and seek bar progress are relative to videoOffset, so code converts between them by
 * adding or subtracting that offset. Calls share three flags: isPlaying comes from the last state
 * callback, isPastEnd is set when a reported time passes the end, and isTimeTextFrozen stops time
 * callbacks from changing the label. The play paths clear these flags before asking the player to
 * play.
 */
package com.liulishuo.lingochamp.videocourse.widget.youtube

import android.os.Build
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.res.ColorRes2
import com.liulishuo.lingochamp.videocourse.VideoCourseLogger
import com.liulishuo.lingochamp.videocourse.ViewIds
import com.liulishuo.lingochamp.videocourse.model.VideoCourseModel
import com.liulishuo.lingochamp.videocourse.widget.PlayerLoadingTips
import image.loader.ImageLoaderHelper
import app.res.UiLog
import app.util2.setThrottledClickListener

/**
 * Binds a [VideoCoursePlayer] to the playback controls found in the given root view.
 */
class LCYoutubeUiController(
    private val videoPlayer: VideoCoursePlayer,
    rootView: View,
    videoCourseModel: VideoCourseModel
) : VideoCoursePlayer.ErrorListener, VideoCoursePlayer.StateListener {

    /**
     * Only updatePlayState writes this, so it follows the last state the player reported, not the
     * calls made on the player.
     */
    var isPlaying = false
        private set
    /**
     * Set in onError when a reported time passes duration plus videoOffset. While it is true,
     * onStateChanged treats every state as ENDED for the play state and the controls.
     */
    private var isPastEnd = false
    /**
     * While this is true, onError leaves the time label alone. seekTo sets it, and the play paths
     * clear it.
     */
    private var isTimeTextFrozen = false

    private var isPlayPauseEnabled = true

    /**
     * One-way flag: hideCoverIfStarted clears it and nothing in this class sets it back, so the
     * cover hides only once.
     */
    private var isCoverVisible = true

    var videoId = ""

    private var showSeekBarFrame = false

    /**
     * 配置是否自动播放.
     * 若视频播放结束，点击播放按钮时从头播放。
     */
    var isAutoPlayEnabled = true

    /**
     * Length in milliseconds, measured from videoOffset. It is passed to the seek bar so both use
     * the same range, and updateTimeText and onError's end test use it too.
     */
    var duration: Int = 0
        set(value) {
            field = value
            seekBar.duration = value
        }

    /**
     * 为 true 时进度条才响应触摸；为 false 时触摸事件被拦截。
     */
    var isSeekLocked: Boolean = false

    /**
     * 视频流中的起始偏移(毫秒)，跳转和剩余时间都基于它计算。
     */
    var videoOffset: Int = 0
        set(value) {
            field = value
            seekBar.videoOffset = value
        }

    /**
     * Stored only in the seek bar. Reading it gives an empty list when the seek bar holds null.
     */
    var anchors: List<PlaybackProgress>
        get() = seekBar.anchors ?: emptyList()
        set(value) {
            seekBar.anchors = value
        }

    /**
     * Checked with isInitialized before use, so leaving it unset just skips the replay callback.
     */
    lateinit var replayListener: () -> Unit
    /**
     * 手动播放点击事件。
     */
    var manualPlayCallback: (() -> Unit)? = null
        private set

    private val panel: View = rootView.findViewById(ViewIds.panel_controls)
    private val playPauseContainer: View = rootView.findViewById(ViewIds.FL_playPauseContainer)

    private val sourceText: TextView = rootView.findViewById(ViewIds.source_text)
    private val seekBarContainer: FrameLayout = rootView.findViewById(ViewIds.seekbar_frame)

    val seekBar: AnchorSeekBar = rootView.findViewById(ViewIds.video_seek_bar)
    private val currentTimeText: TextView = rootView.findViewById(ViewIds.text_time)

    private val loadingTip: View = rootView.findViewById(ViewIds.loading_tip_view)

    private val playPauseButton: ImageView = rootView.findViewById(ViewIds.play_pause_button)
    private val tipsView: PlayerLoadingTips = rootView.findViewById(ViewIds.tipsView)

    private val loadingBgImage: ImageView = rootView.findViewById(ViewIds.loading_page_img)
    private val loadingBgContainer: View = rootView.findViewById(ViewIds.loading_bg_container)

    /**
     * The seek bar reports a position that is divided by 1000 before it goes to setRate.
     */
    init {
        // Seek bar seeking
        seekBar.seekListener = {
            videoPlayer.setRate(it / 1000f)
        }
        // Returning true consumes the touch before the seek bar sees it, so touches reach the seek
        // bar only while isSeekLocked is true.
        seekBar.setOnTouchListener { v, event -> !isSeekLocked }

        initClickListeners()
        videoPlayer.setVolume(100)
        videoPlayer.addErrorListener(this)
        videoPlayer.addStateListener(this)
        // Loads the cover image from the model. The cover container stays visible until
        // hideCoverIfStarted hides it.
        ImageLoaderHelper.load(loadingBgImage, videoCourseModel.coverUrl)
    }

    fun setManualPlayCallBack(manualPlayCallBack: () -> Unit) {
        manualPlayCallback = manualPlayCallBack
    }

    /** Shows the loading tip while true. */
    fun setLoading(loading: Boolean) {
        loadingTip.visibility = if (loading) View.VISIBLE else View.GONE
    }

    /** Forgets a passed end and a frozen time label, as for a newly cued video. */
    fun reset() {
        isPastEnd = false
        isTimeTextFrozen = false
    }

    /**
     * Hides the cover container on the first READY or PLAYING state. INVISIBLE keeps the
     * container's layout space.
     */
    private fun hideCoverIfStarted(state: VideoCoursePlayer.PlayState) {
        if ((state == VideoCoursePlayer.PlayState.READY || state == VideoCoursePlayer.PlayState.PLAYING)
            && isCoverVisible
        ) {
            isCoverVisible = false
            loadingBgContainer.visibility = View.INVISIBLE
        }
    }


    /**
     * The play button and its background show only in PAUSED, ENDED or READY, and the source label
     * follows the same states. In PLAYING, BUFFERING or any other state, both are hidden.
     */
    private fun updateControls(state: VideoCoursePlayer.PlayState) {
        if (isPlayPauseEnabled) {
            val showPlay =
                state == VideoCoursePlayer.PlayState.PAUSED
                        || state == VideoCoursePlayer.PlayState.ENDED
                        || state == VideoCoursePlayer.PlayState.READY
            playPauseButton.visibility = if (showPlay) View.VISIBLE else View.INVISIBLE
            playPauseContainer.setBackgroundResource(
                if (showPlay) ColorRes2.play_pause_container_bg else android.R.color.transparent
            )

        }
        sourceText.visibility =
            if (state == VideoCoursePlayer.PlayState.PAUSED
                || state == VideoCoursePlayer.PlayState.ENDED
                || state == VideoCoursePlayer.PlayState.READY
            )
                View.VISIBLE else View.INVISIBLE
    }

    /**
     * Every state other than PLAYING sets isPlaying to false. So BUFFERING also counts as not
     * playing for pauseIfPlaying and the click handlers.
     */
    private fun updatePlayState(state: VideoCoursePlayer.PlayState) {
        when (state) {
            VideoCoursePlayer.PlayState.ENDED -> {
                isPlaying = false
                onVideoEnd()
            }
            VideoCoursePlayer.PlayState.PLAYING -> {
                isPlaying = true
                onVideoPlay()
            }
            VideoCoursePlayer.PlayState.PAUSED -> {
                isPlaying = false
                onVideoPause()
            }
            else -> {
                isPlaying = false
                onVideoPause()
            }
        }
    }

    /**
     * Shows remaining time, not elapsed time. With duration 90000, videoOffset 5000 and
     * playerCurrent 20000, 75000 ms remain, which is 75 s and shows as "01:15". The minutes wrap
     * at 60 because of the modulo.
     */
    private fun updateTimeText(playerCurrent: Int) {
        val playerRelativeCurrent = playerCurrent - videoOffset
        val durationSeconds = (duration - playerRelativeCurrent) / 1000
        val seconds = durationSeconds % MAX_TIME
        val minutes = durationSeconds / MAX_TIME % MAX_TIME
        currentTimeText.text = String.format("%02d:%02d", minutes, seconds)
    }

    private fun initClickListeners() {
        videoPlayer.addErrorListener(this)

        // Tapping the container pauses only while playing; starting playback is left to the
        // button.
        playPauseContainer.setThrottledClickListener {
            if (isPlaying) videoPlayer.pause()
        }

        // Ignored while playing; otherwise manualPlayCallback runs first. After a passed end, the
        // tap clears the end flag, and only with auto-play enabled does it restart through
        // replayListener and play. A normal tap unfreezes the label and goes to playCallback
        // instead of calling the player directly.
        playPauseButton.setThrottledClickListener {
            if (isPlaying) return@setThrottledClickListener
            manualPlayCallback?.invoke()
            if (isPastEnd) {
                isPastEnd = false
                if (isAutoPlayEnabled) {
                    if (::replayListener.isInitialized) {
                        replayListener()
                    }
                    isTimeTextFrozen = false
                    videoPlayer.play()
                }
            } else {
                isTimeTextFrozen = false
                playCallback?.invoke()
            }
        }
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
     * videoCurrent is relative to videoOffset. For the Lingo player, the speed is set and videoId
     * is reloaded with loadUri before the position is applied. The player then gets (videoOffset +
     * videoCurrent) / 1000; for example, offset 5000 and current 12000 give 17.0.
     */
    fun applyProgress(videoCurrent: Int, rate: Float) {
        if (videoPlayer is VideoCourseLingoVideoPlayer) {
            videoPlayer.setPlaybackSpeed(rate)
            videoPlayer.loadUri(videoId, false)
        }
        videoPlayer.setRate((videoOffset + videoCurrent) / 1000F)

        // The animated setProgress overload exists only from API 24, so older versions jump to the
        // position without animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            seekBar.setProgress(videoCurrent, true)
        } else {
            seekBar.setProgress(videoCurrent)
        }
        // updateTimeText expects an absolute player time, so the offset is added back.
        updateTimeText(videoCurrent + videoOffset)
    }

    /**
     * 跳转到指定时间(毫秒)，并更新进度条和时间文本。
     */
    fun seekTo(time: Int, animate: Boolean = true, shouldFreezeTime: Boolean = false) {
        // time is absolute in the player's stream, as onError's seekTo(videoOffset) shows.
        // shouldFreezeTime keeps later time callbacks from changing the label.
        isTimeTextFrozen = shouldFreezeTime
        videoPlayer.setRate(time / 1000F)
        seekBar.setPlayerProgress(time, animate)
        updateTimeText(time)
    }

    fun setAnchorListener(anchorCallback: ((PlaybackProgress) -> Unit)?) {
        seekBar.anchorListener = anchorCallback
    }

    fun setSections(sections: List<Section>?) {
        seekBar.sections = sections
    }

    fun setSource(source: String) {
        sourceText.text = source
    }



    fun stop() {
        videoPlayer.stop()
    }

    fun release() {
        videoPlayer.release()
    }

    fun pauseIfPlaying() {
        if (isPlaying) {
            VideoCourseLogger.info("uicontroller", "pause()")
            videoPlayer.pause()
        }
    }

    var playCallback: (() -> Unit)? = null
        private set

    fun setPlayCallBack(playCallBack: () -> Unit) {
        playCallback = playCallBack
    }

    /**
     * Also clears the end and frozen-label flags, so later time callbacks update the label again.
     */
    fun playIfPaused() {
        if (!isPlaying) {
            VideoCourseLogger.info("uicontroller", "play()")
            isTimeTextFrozen = false
            isPastEnd = false
            videoPlayer.play()
        }
    }

    /**
     * Releases or stops the player, reapplies position and rate through applyProgress, then plays
     * if the last reported state was not PLAYING.
     */
    fun resetAndPlay(shouldRelease: Boolean, videoCurrent: Int, rate: Float) {
        if (shouldRelease) {
            videoPlayer.release()
        } else {
            videoPlayer.stop()
        }
        applyProgress(videoCurrent, rate)
        if (!isPlaying) {
            VideoCourseLogger.info("uicontroller", "play()")
            isTimeTextFrozen = false
            videoPlayer.play()
            isPastEnd = false
        }
    }

    /**
     * Receives a player time in milliseconds, advances the seek bar, checks for the end and
     * refreshes the label. With duration 90000 and offset 5000, a time of 95001 is past the end.
     * With auto-play on, it seeks back to 5000 with the label frozen at the full duration. The
     * player is paused in either case.
     */
    override fun onError(player: VideoCoursePlayer, time: Int) {
        seekBar.onVideoTimeChanged(time)

        isPastEnd = time > duration + videoOffset
        if (isPastEnd) {
            if (isAutoPlayEnabled) {
                seekTo(videoOffset, shouldFreezeTime = true)
            }
            videoPlayer.pause()
        }
        // After that seek the label stays frozen, so it shows the full length until a play path
        // clears the flag.
        if (!isTimeTextFrozen) {
            updateTimeText(time)
        }
    }

    override fun onStateChanged(player: VideoCoursePlayer, state: VideoCoursePlayer.PlayState) {
        UiLog.logInfo(this, "On state changed ${state}, ${System.identityHashCode(this)}")
        // Past the end, the play state and controls act as ENDED whatever the player reports, so
        // the play button shows for a replay. The seek bar and tips still get the raw state.
        val pState = if (isPastEnd) VideoCoursePlayer.PlayState.ENDED else state
        updatePlayState(pState)
        updateControls(pState)
        seekBar.onPlayStateChanged(state)
        tipsView.visibility =
            if (state == VideoCoursePlayer.PlayState.BUFFERING) View.VISIBLE else View.INVISIBLE
        if (this.showSeekBarFrame) {
            seekBarContainer.visibility =
                if (state == VideoCoursePlayer.PlayState.PAUSED) View.VISIBLE else View.INVISIBLE
        }

        // Settled states hide the loading tip. Any other state shows it, and BUFFERING also hides
        // the play button.
        if (state == VideoCoursePlayer.PlayState.PLAYING
            || state == VideoCoursePlayer.PlayState.PAUSED
            || state == VideoCoursePlayer.PlayState.READY
            || state == VideoCoursePlayer.PlayState.ENDED
        ) {
            panel.setBackgroundColor(
                ContextCompat.getColor(
                    panel.context,
                    android.R.color.transparent
                )
            )
            loadingTip.visibility = View.GONE
        } else {
            loadingTip.visibility = View.VISIBLE
            if (state == VideoCoursePlayer.PlayState.BUFFERING) {
                panel.setBackgroundColor(
                    ContextCompat.getColor(
                        panel.context,
                        android.R.color.transparent
                    )
                )
                if (isPlayPauseEnabled) {
                    playPauseButton.visibility = View.INVISIBLE
                }
            }
        }
        hideCoverIfStarted(state)
    }

    companion object {
        /**
         * Used in updateTimeText both as seconds per minute and as minutes per hour.
         */
        private const val MAX_TIME = 60
    }
}

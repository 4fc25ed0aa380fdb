/*
 * Presents a slow-speed and a normal-speed player as one AudioPlayer. Playing, enable and stop go
 * to both children, but start runs only the child that matches speed. setOnSpeedSwitchListener
 * wires each child's control click: a click sets currentPlayer, stops the other child and reports
 * the chosen player and rate (1f or 0.7f). currentPlayer also picks which completion handler runs
 * when playing turns false.
 */
package com.liulishuo.lingochamp.exercise.present

import android.view.View
import com.liulishuo.lingochamp.exercise.base.ui.view.audioplayer.AudioPlayer
import com.liulishuo.lingochamp.exercise.base.ui.view.audioplayer.CircleAudioPlayer
import com.liulishuo.lingochamp.exercise.base.ui.view.audioplayer.LowSpeedAudioPlayer
import com.liulishuo.lingoplayer.view.ScrubBar

/**
 * 组合 * 2 的代理类：
 * - [slowSpeedAudioPlayer] & [normalSpeedAudioPlayer]，按速度选择当前播放器
 * - 第二次点击正常速度后显示 [slowSpeedAudioPlayer] 与 [bgView]，并去掉 [normalSpeedAudioPlayer] 的 background
 */
class MultiAudioPlayerProxy(
    private val slowSpeedAudioPlayer: LowSpeedAudioPlayer,
    private val normalSpeedAudioPlayer: CircleAudioPlayer,
    private val bgView: View
) : AudioPlayer {

    /**
     * Counts normal-speed selections. setIndex writes it directly, so with index 1 the next normal
     * click brings it to 2 and reveals the slow player.
     */
    private var clickCount: Int = 0

    private var currentPlayer: AudioPlayer? = null
    private var speedSwitchListener: ((AudioPlayer, Float) -> Unit)? = null

    private var speed = 1f

    private fun selectPlayerBySpeed() {
        // Only exactly 1f maps to the normal player; any other value, such as 0.7f or 1.2f,
        // selects the slow player.
        currentPlayer = if (speed == 1f) normalSpeedAudioPlayer else slowSpeedAudioPlayer
    }

    override fun updateProgress(current: Long, total: Long, buffered: Long, fromUser: Boolean) {
        super.updateProgress(current, total, buffered, fromUser)
    }

    override fun setPlaying(playing: Boolean) {
        normalSpeedAudioPlayer.setPlaying(playing)
        slowSpeedAudioPlayer.setPlaying(playing)
        // The handler is chosen by currentPlayer: the normal handler runs when currentPlayer is
        // normal or still null, and a handler that was never set is skipped.
        if (!playing) (if (currentPlayer === slowSpeedAudioPlayer) slowCompleteHandler else normalCompleteHandler)?.onComplete()
    }

    private var normalCompleteHandler: AudioPlayer.Callback2? = null
    private var slowCompleteHandler: AudioPlayer.Callback2? = null

    /** Called when the normal-speed playback stops. */
    fun setNormalCompleteHandler(handler: AudioPlayer.Callback2) {
        normalCompleteHandler = handler
    }

    /** Called when the slow playback stops. */
    fun setSlowCompleteHandler(handler: AudioPlayer.Callback2) {
        slowCompleteHandler = handler
    }

    override fun setOnControlClickListener(onClickListener: (AudioPlayer) -> Unit) {
    }

    override fun animateIn(callback: AudioPlayer.Callback2) {
        normalSpeedAudioPlayer.setVisibility(View.VISIBLE)
    }

    override fun animateOut(callback: AudioPlayer.Callback2) {
        normalSpeedAudioPlayer.setVisibility(View.INVISIBLE)
        slowSpeedAudioPlayer.setVisibility(View.GONE)
        bgView.setVisibility(View.GONE)
    }


    fun onNormalSpeedSelected() {
        currentPlayer = normalSpeedAudioPlayer
        slowSpeedAudioPlayer.stop()
        speedSwitchListener?.invoke(normalSpeedAudioPlayer, 1f)
        // The pre-increment counts this click, and once the count reaches 2 the block runs again
        // on every later normal click.
        if (++clickCount >= 2) {
            slowSpeedAudioPlayer.setVisibility(View.VISIBLE)
            bgView.setVisibility(View.VISIBLE)
            normalSpeedAudioPlayer.setBackground(null)
        }
    }

    fun onSlowSpeedSelected() {
        currentPlayer = slowSpeedAudioPlayer
        normalSpeedAudioPlayer.stop()
        // The speed field is not changed here, and start() derives currentPlayer from speed again
        // through selectPlayerBySpeed.
        speedSwitchListener?.invoke(slowSpeedAudioPlayer, 0.7f)
    }

    fun setIndex(index: Int) {
        currentPlayer = normalSpeedAudioPlayer
        // Sets the click counter to index, so index 0 needs two normal clicks before the reveal.
        clickCount = index
        slowSpeedAudioPlayer.setVisibility(View.GONE)
        bgView.setVisibility(View.GONE)
    }

    /**
     * Child clicks reach onNormalSpeedSelected and onSlowSpeedSelected only after this call, which
     * replaces the control click listeners on both children.
     */
    fun setOnSpeedSwitchListener(onClickListener: (AudioPlayer, Float) -> Unit) {
        speedSwitchListener = onClickListener
        normalSpeedAudioPlayer.setOnControlClickListener {
            onNormalSpeedSelected()
        }
        slowSpeedAudioPlayer.setOnControlClickListener { onSlowSpeedSelected() }
    }

    fun setSpeed(speed: Float) {
        this.speed = speed
        selectPlayerBySpeed()
    }

    override fun setEnable(enable: Boolean) {
        normalSpeedAudioPlayer.setEnable(enable)
        slowSpeedAudioPlayer.setEnable(enable)
    }

    override fun setOnScrubListener(listener: ScrubBar.ScrubListener) {
        super.setOnScrubListener(listener)
    }

    override fun start() {
        // The player chosen by the last click is overridden here unless setSpeed was given the
        // matching speed.
        selectPlayerBySpeed()
        currentPlayer?.start()
    }

    /**
     * Stops both children because either one may be the one that is playing.
     */
    override fun stop() {
        normalSpeedAudioPlayer.stop()
        slowSpeedAudioPlayer.stop()
    }
}

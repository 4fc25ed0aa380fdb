/*
 * Binds the playback controls found in one root view: the prev and next arrows, a record button,
 * and two audio player views that are wrapped with a background view in one MultiAudioPlayerProxy.
 * The constructor looks up every view once, shows the controls and the normal-speed circle player,
 * and hides the slow player. Later calls reach the proxy through getAudioPlayer or through setters
 * that forward to it. updateButtons sets arrow visibility from the position and the index bounds.
 */
package com.liulishuo.lingochamp.exercise.present

import android.view.View
import android.widget.ImageView
import com.liulishuo.lingochamp.exercise.base.ui.view.audioplayer.AudioPlayer
import com.liulishuo.lingochamp.exercise.base.ui.view.audioplayer.CircleAudioPlayer
import com.liulishuo.lingochamp.exercise.base.ui.view.audioplayer.LowSpeedAudioPlayer
import com.liulishuo.lingochamp.exercise.base.ui.view.record.CircleRecordView
import res.DrawableIds
import res.ViewIds

class PlaybackControlsHolder(rootView: View) {
    /**
     * Each lookup must succeed, because the non-null declared types make a missing view fail as
     * soon as the holder is built.
     */
    private val nextButton: ImageView = rootView.findViewById(ViewIds.nextButton)
    private val prevButton: View = rootView.findViewById(ViewIds.prevButton)
    private val controlsRoot: View = rootView.findViewById(ViewIds.controlsRoot)
    private val recordButton: View = rootView.findViewById(ViewIds.recordButton)

    private val innerAudioPlayer: MultiAudioPlayerProxy

    init {
        controlsRoot.visibility = View.VISIBLE
        val circleAudioView = rootView.findViewById<CircleAudioPlayer>(ViewIds.circleAudioView)
        val slowAudioView = rootView.findViewById<LowSpeedAudioPlayer>(ViewIds.slowAudioView)
        val bgView = rootView.findViewById<View>(ViewIds.bgView)
        innerAudioPlayer = MultiAudioPlayerProxy(
            slowAudioView,
            circleAudioView,
            bgView
        )
        // 默认正常底部播放器，隐藏慢速播放器
        circleAudioView.visibility = View.VISIBLE
        circleAudioView.alpha = 1f
        slowAudioView.visibility = View.GONE
        slowAudioView.alpha = 1f
    }


    fun disableButtons() {
        prevButton.isEnabled = false
        nextButton.isEnabled = false
    }

    fun resetRecordButton() {
        // A CircleRecordView is turned off through its own disable(); any other view is only
        // marked as not enabled.
        if (recordButton is CircleRecordView) {
            recordButton.disable()
        } else {
            recordButton.isEnabled = false
        }
    }

    fun setPlayerEnabled(enable: Boolean) {
        innerAudioPlayer.setEnable(enable)
    }

    fun enableButtons() {
        prevButton.isEnabled = true
        nextButton.isEnabled = true
    }

    fun updateButtons(
        position: Int,
        minIndex: Int,
        maxIndex: Int,
        hiddenPrevIndex: Int = -1,
        hiddenNextIndex: Int = -1,
        checkTipNext: Boolean = false,
    ) {
        // Example with minIndex 0 and maxIndex 4: position 0 hides prev, and positions 1 to 4 show
        // it unless the position equals hiddenPrevIndex; the default of -1 matches no non-negative
        // position.
        if (position != hiddenPrevIndex && position > minIndex) {
            prevButton.visibility = View.VISIBLE
        } else {
            prevButton.visibility = View.INVISIBLE
        }

        // Next is hidden at or beyond maxIndex, or at hiddenNextIndex, and the early return leaves
        // its image unchanged.
        if (position == hiddenNextIndex || position >= maxIndex) {
            nextButton.visibility = View.INVISIBLE
            return
        }

        nextButton.visibility = View.VISIBLE
        // On the step just before the last one (position 3 when maxIndex is 4), checkTipNext swaps
        // in the tip image; every other visible next arrow gets the plain image.
        if (position == maxIndex - 1 && checkTipNext) {
            nextButton.setImageResource(DrawableIds.nextWithTip)
        } else {
            nextButton.setImageResource(DrawableIds.next)
        }
    }

    fun getAudioPlayer() = innerAudioPlayer

    /**
     * 用于重置播放完成事件
     */
    fun resetOnComplete() {
        // A new handler, whose class declares no members of its own, replaces the normal-speed
        // completion handler.
        innerAudioPlayer.setNormalCompleteHandler(PlayerCompleteHandler())
    }

    fun setPosition(index: Int = 0) {
        innerAudioPlayer.setIndex(index)
    }

    fun setSpeedListener(
        onClickListener: (AudioPlayer, Float) -> Unit
    ) {
        innerAudioPlayer.setOnSpeedSwitchListener(onClickListener)
    }

    fun setClickListener(listener: ClickListener) {
        nextButton.setOnClickListener {
            listener.onNextClick()
        }
        prevButton.setOnClickListener {
            listener.onPrevClick()
        }
    }

    /**
     * 慢速播放完成监听事件
     */
    fun setSlowCompleteListener() {
        innerAudioPlayer.setSlowCompleteHandler(PlayerCompleteHandlerAlt())
    }

    fun stopAudio() {
        innerAudioPlayer.stop()
    }

    fun setSpeed(speed: Float) {
        innerAudioPlayer.setSpeed(speed)
    }

    interface ClickListener {
        fun onPrevClick()
        fun onNextClick()
    }

    /**
     * Adds nothing to AudioPlayer.Callback2, so its behaviour is whatever that interface itself
     * defines.
     */
    class PlayerCompleteHandler : AudioPlayer.Callback2

    class PlayerCompleteHandlerAlt : AudioPlayer.Callback2

}

/*
 * Drives a circular countdown view and its time label with an Android CountDownTimer that ticks
 * every 50 ms. startCountDown records the total time and a finish callback, fills the ring and
 * starts the timer. Each tick stores the remaining time and redraws the ring and the label, and
 * onFinish runs the callback, then empties the ring and shows "00:00". stopTimer cancels but keeps
 * remainingMillis, so resumeTimer restarts from the last tick.
 */
package com.liulishuo.lingochamp.exercise.base.entity

import android.os.CountDownTimer
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.liulishuo.center.utils.AudioDurationUtils
import com.liulishuo.lingochamp.ui.widget.CircleCountDownView

class CountDownProgressController(
    val progressLayout: CircleCountDownView,
    val progressTv: TextView
) {
    /**
     * At most one timer exists, because startTimer cancels the previous one before replacing it.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Updated only in onTick, so after a stop it holds the value from the last tick, not the exact
     * moment of the stop.
     */
    var remainingMillis: Long = 0L
        private set
    var totalMillis: Long = 0L
        private set

    private var finishCallback: (() -> Unit)? = null

    /**
     * 展示倒计时 View
     */
    fun showProgress(timeLength: Long) {
        (progressLayout.parent as? ConstraintLayout)?.visibility = View.VISIBLE
        // A progress of 1 out of 1 draws a full ring while the label shows the coming duration,
        // before any timer runs.
        progressLayout.setProgress(1, 1)
        progressTv.text = AudioDurationUtils.formatTimeLong(timeLength)
    }

    /**
     * 隐藏倒计时 View
     */
    fun hideProgress() {
        (progressLayout.parent as? ConstraintLayout)?.visibility = View.INVISIBLE
    }

    fun startCountDown(timeLength: Long, callback: () -> Unit) {
        totalMillis = timeLength
        finishCallback = callback
        progressLayout.setProgress(totalMillis, totalMillis)
        progressTv.text = AudioDurationUtils.formatTimeLong(totalMillis)
        startTimer(totalMillis)
    }

    fun stopTimer() {
        cancelTimer()
    }

    fun resumeTimer() {
        startTimer(remainingMillis)
    }

    /**
     * remainingMillis is left untouched here, which resumeTimer relies on.
     */
    fun cancelTimer() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    private fun startTimer(millis: Long) {
        countDownTimer?.cancel()
        countDownTimer = ProgressCountDownTimer(millis).start()
    }

    // 每 50ms 刷新一次进度和剩余时间
    private inner class ProgressCountDownTimer(millisInFuture: Long) : CountDownTimer(millisInFuture, 50) {
        /**
         * The callback runs before the ring and label are reset, and remainingMillis keeps its
         * last tick value.
         */
        override fun onFinish() {
            finishCallback?.invoke()
            progressLayout.setProgress(totalMillis, 0)
            progressTv.text = "00:00"
        }

        override fun onTick(millisUntilFinished: Long) {
            remainingMillis = millisUntilFinished
            progressLayout.setProgress(totalMillis, remainingMillis)
            progressTv.text = AudioDurationUtils.formatTimeLong(remainingMillis)
        }
    }
}

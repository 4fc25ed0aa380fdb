/*
 * A compound view that inflates a recording control layout, sends start and stop taps to a bound
 * BaseRecorder, and keeps its buttons in step with the recorder's state. bind registers one inner
 * forwarder on the recorder. The forwarder relays the recorder's callbacks to the optional record
 * listener, feeds the waveform and score button, and reports start, finish, stop and error events
 * to the UmsListener. updateButtons switches visibility on isProcessing and runs after bind and
 * after each record or process callback. Taps do nothing until bind has set a recorder.
 */
package com.liulishuo.center.recorder.base

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.liulishuo.center.helper.UserHelper
import com.liulishuo.lingoplayer.LingoPlayer
import com.liulishuo.ui.widget.OriginalAudioPlayerButton
import com.liulishuo.ui.widget.ScoreAudioPlayerButton
import com.liulishuo.ui.widget.WaveformView
import logging.AppLogger
import res.LayoutIds
import res.ShareStrings
import res.StyleableIds
import res.ViewIds
import app.scoring.ScorerProcessResult
import app.util2.setThrottledClickListener

class RecordControlView<T : RecordConfig, K : ScorerProcessResult> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var recorder: BaseRecorder<T, K>? = null

    private var lingoPlayer: LingoPlayer? = null

    private var recordListener: DefaultRecordListener<T, K>? = null

    private var updateUiListener: UpdateUiListener? = null

    private var umsListener: UmsListener? = null

    private val forwarder = RecordForwarder()

    /**
     * Without XML attributes this stays false, so the start button gets no click handler; with
     * attributes it defaults to true.
     */
    private var enableStartRecord = false

    var mBtnStartRecord: View
    private val mBtnStopRecord: View

    var mRecordWaveformView: WaveformView? = null

    var mBtnScoreAudio: ScoreAudioPlayerButton? = null

    var mBtnOriginalAudio: OriginalAudioPlayerButton? = null

    var mTvRecorderTip: TextView? = null

    init {
        // The layout attribute can replace this default layout, but it must still contain every
        // view id looked up below.
        var layoutRes = LayoutIds.recordControlView
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, StyleableIds.RecordControlView, 0, 0)
            try {
                layoutRes = a.getResourceId(StyleableIds.layout, layoutRes)
                enableStartRecord = a.getBoolean(StyleableIds.enableStartRecord, true)
                AppLogger.log(this, "mEnableStartRecord " + enableStartRecord)
            } finally {
                // Recycling in finally returns the typed array even if reading an attribute
                // throws.
                a.recycle()
            }
        }
        LayoutInflater.from(context).inflate(layoutRes, this)
        mBtnStartRecord = findViewById(ViewIds.btnStartRecord)
        if (enableStartRecord) {
            mBtnStartRecord.setThrottledClickListener {
                recorder?.run {
                    // This check prevents a second start while a recording is already in progress;
                    // onStart is reported only when a start is actually issued.
                    if (!isRecording) {
                        startRecording()
                        umsListener?.onStart()
                    }
                }
            }
        }
        mBtnStopRecord = findViewById(ViewIds.btnStopRecord)
        mBtnStopRecord.setThrottledClickListener {
            recorder?.run {
                // Stop is gated on isProcessing rather than isRecording, so a tap also cancels
                // during the processing phase after recording.
                if (isProcessing) {
                    cancelRecording()
                    umsListener?.onStop()
                }
            }
        }
        // This is null unless the stop button's view is a WaveformView; in that case volume
        // updates skip the amplitude display.
        mRecordWaveformView = mBtnStopRecord as? WaveformView
        mBtnScoreAudio = findViewById(ViewIds.btnScoreAudio)
        mBtnOriginalAudio = findViewById(ViewIds.btnOriginalAudio)
        mTvRecorderTip = findViewById(ViewIds.tvRecorderTip)
    }

    interface UpdateUiListener {

        fun onRecordingStarted()

        fun onRecordingStopped()
    }

    interface UmsListener {
        fun onStart()
        fun onFinish()
        fun onStop()
        fun onError(throwable:Throwable)
    }

    // Forwards recorder callbacks to the listeners and keeps the buttons in sync with the recorder state.
    private inner class RecordForwarder : DefaultRecordListener<T, K>() {

        override fun onVolumeChanged(volume: Double) {
            recordListener?.onVolumeChanged(volume)
            mRecordWaveformView?.setAmplitude(volume)
        }

        override fun onRecordStop(meta: T, throwable: Throwable?, seconds: Long, remote: String?) {
            recordListener?.onRecordStop(meta, throwable, seconds, remote)
            updateButtons()
        }

        override fun onRecordStart(meta: T) {
            recordListener?.onRecordStart(meta)
            // Any playback on the bound player is stopped as recording begins.
            lingoPlayer?.stop()
            updateButtons()
        }

        override fun onProcessStop(meta: T, throwable: Throwable?, result: K?) {
            recordListener?.onProcessStop(meta, throwable, result)
            updateButtons()
            // The error and auto-stop checks are independent, so one callback can report both
            // onError and onFinish.
            if (throwable != null) {
                umsListener?.onError(throwable)
            }
            if (result != null && result.isAutoStop) {
                umsListener?.onFinish()
            }
        }

        override fun onResult(meta: T, result: K) {
            super.onResult(meta, result)
            // The score is taken from the result's report and shown on the score button.
            mBtnScoreAudio?.setScore(result.report.score)
        }
    }

    /**
     * The recorder reference is cleared, so a later bind with the same recorder re-attaches
     * the forwarder.
     */
    fun removeListener() {
        // Detaching the forwarder stops the recorder callbacks from updating this view.
        recorder?.run {
            removeListener(forwarder)
        }
        recorder = null
    }

    /**
     * The userAvatar default is read from the current user each time bind is called without it.
     */
    fun bind(
        lingoRecorder: BaseRecorder<T, K>,
        lingoPlayer: LingoPlayer,
        userAvatar:String? = UserHelper.getUser().avatar
    ) {
        // Binding the same recorder again skips re-registration, so the forwarder is never added
        // twice; a different recorder first has the forwarder detached from the old one.
        if (lingoRecorder != recorder) {
            recorder?.run {
                removeListener(forwarder)
            }
            recorder = lingoRecorder
            lingoRecorder.addListener(forwarder)
        }
        // The buttons are refreshed even when the recorder is unchanged, so a rebind picks up the
        // current processing state.
        updateButtons()
        mBtnScoreAudio?.setUserAvatar(userAvatar)
        mBtnScoreAudio?.reset()
    }

    fun setRecordListener(recordListener: DefaultRecordListener<T, K>) {
        this.recordListener = recordListener
    }

    fun setUmsListener(umsListener: UmsListener) {
        this.umsListener = umsListener
    }

    fun setUpdateUiListener(listener: UpdateUiListener) {
        updateUiListener = listener
    }

    private fun updateButtons() {
        // A null recorder counts as idle, so the start, score and original-audio buttons are
        // shown.
        if (recorder?.isProcessing == true) {
            mBtnStartRecord.visibility = View.INVISIBLE
            mBtnStopRecord.visibility = View.VISIBLE
            mBtnScoreAudio?.visibility = View.INVISIBLE
            mBtnOriginalAudio?.visibility = View.INVISIBLE
            updateUiListener?.onRecordingStarted()
            mTvRecorderTip?.setText(ShareStrings.stopRecordingTip)
        } else {
            mBtnStartRecord.visibility = View.VISIBLE
            mBtnStopRecord.visibility = View.INVISIBLE
            mBtnScoreAudio?.visibility = View.VISIBLE
            mBtnOriginalAudio?.visibility = View.VISIBLE
            updateUiListener?.onRecordingStopped()
            mTvRecorderTip?.setText(ShareStrings.startRecordingTip)
        }
    }
}

/*
 * Runs a recording widget as a click-driven state machine: the listener installed by
 * setOnStateChangedListener reads state, updates the waveform, guide icon and status text, and
 * reports the clicked state to the caller. Controller calls also move the state: prepare sets
 * UPLOADFAIL, setOnCompleteListener sets UPLOADSUCCESS and cancel returns to INIT. The first click
 * starts a 15-second Rx timer whose Disposable is shared with cancel. Clicks do nothing until
 * setOnStateChangedListener has been called.
 */
package com.liulishuo.lingochamp.exercise.base.ui.view.record

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.SystemClock
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.liulishuo.lingochamp.exercise.base.ui.view.widget.WaveformView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import app.recorder.ExerciseRecorderController
import res.R
import schedulers.MainScheduler
import com.facebook.rebound.SpringSystem

class WaveformRecorderViewWithStateProxy(
    recordingLayout: View
) : ExerciseRecorderController {
    private var state: OpenQuestionRecorderStateEnum =
        OpenQuestionRecorderStateEnum.INIT
    private val rootView = recordingLayout
    private val waveformView: WaveformView = recordingLayout.findViewById(R.id.waveform_recording)
    private val guideView: ImageView = recordingLayout.findViewById(R.id.iv_recorder_guide)
    private val stateText: TextView = recordingLayout.findViewById(R.id.tv_recorder_state)
    /**
     * Reset on each INIT click and read by the RECORDERING branch to measure elapsed time on the
     * monotonic clock.
     */
    private var startTime = SystemClock.elapsedRealtime()
    private var timeoutDisposable: Disposable? = null

    private fun invokeDoneCallback(uiDoneCallback: () -> Unit) {
        uiDoneCallback()
    }

    @SensorsDataInstrumented
    private fun onRecordClick(
        clickCallback: (OpenQuestionRecorderStateEnum) -> Unit,
        debounceTime: Ref.LongRef,
        view: View
    ) {
        when (state) {
            OpenQuestionRecorderStateEnum.INIT -> {
                startTime = SystemClock.elapsedRealtime()
                guideView.visibility = View.INVISIBLE
                waveformView.visibility = View.VISIBLE
                enable()
                startTimeoutPrompt()
                // The callback gets INIT, the state before the switch on the next line, so callers
                // see which state was clicked.
                clickCallback(state)
                state = OpenQuestionRecorderStateEnum.RECORDERING
            }
            OpenQuestionRecorderStateEnum.RECORDERING -> {
                // Example: a click 9000 ms after start is under the 15000 ms minimum, so only the
                // warning shows; at 15000 ms or more the caller gets RECORDERING. The state never
                // leaves RECORDERING here, only through prepare, setOnCompleteListener or cancel.
                val time = SystemClock.elapsedRealtime() - startTime
                if (time < debounceTime.element) {
                    showWarning()
                } else
                    clickCallback(state)
            }
            OpenQuestionRecorderStateEnum.UPLOADFAIL -> {
                startAnimation()
                // 用户手动恢复
                clickCallback(state)
            }
            // Clicks after a successful upload only reach the tracking call.
            OpenQuestionRecorderStateEnum.UPLOADSUCCESS -> {}
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun showWarning() {
        stateText.text = rootView.resources.getString(R.string.breakTimeNotOk)
        stateText.setTextColor(Color.rgb(255, 89, 65))
    }

    override fun reset() {
        rootView.visibility = View.GONE
    }

    override fun hide(springSystem: SpringSystem, animated: Boolean) {
    }

    override fun disable() {
        waveformView.isEnabled = false
        rootView.isEnabled = false
    }

    /**
     * Each call creates its own LongRef and a new click listener that replaces the previous one.
     */
    override fun setOnStateChangedListener(onStateChanged: (OpenQuestionRecorderStateEnum) -> Unit) {
        // minimum recording time before a click may stop the recording
        val debounceTime = Ref.LongRef().apply { element = 15 * 1000L }
        rootView.setOnClickListener {
            onRecordClick(onStateChanged, debounceTime, it)
        }
    }

    override fun getRecordButton(): View {
        return rootView
    }

    @SuppressLint("CheckResult")
    private fun startTimeoutPrompt() {
        stateText.text = rootView.resources.getString(R.string.breakTimeNotOk)
        val timeRx = Observable.just(rootView.resources.getString(R.string.textWhreTimeOut))
        // Disposing the earlier timer first prevents two pending timers after a repeated INIT
        // click.
        timeoutDisposable?.dispose()
        // After 15 seconds, the same as the click minimum, the preloaded string is delivered on
        // the main thread and replaces the warning text.
        timeoutDisposable = timeRx.delay(15, TimeUnit.SECONDS)
            .observeOn(MainScheduler.mainThread())
            .subscribe { time: String ->
                showSuccessText(time)
            }
    }

    override fun show(springSystem: SpringSystem, animated: Boolean) {
    }

    private fun showSuccessText(text: String) {
        stateText.text = text
        stateText.setTextColor(Color.rgb(0, 199, 133))
    }

    override fun setOnCompleteListener(uiDoneCallback: () -> Unit) {
        // Marks UPLOADSUCCESS, disables clicks and shows the guide icon with an uploading message,
        // then runs the callback 500 ms later through the view's message queue.
        state = OpenQuestionRecorderStateEnum.UPLOADSUCCESS
        disable()
        rootView.visibility = View.VISIBLE
        waveformView.visibility = View.GONE
        guideView.visibility = View.VISIBLE
        stateText.setTextColor(Color.rgb(0x99, 0x99, 0x99))
        stateText.text = rootView.resources.getString(R.string.uploadingToServer)
        guideView.setBackgroundResource(0)
        guideView.setImageResource(R.drawable.ic_microphone_selected)
        guideView.postDelayed({
            invokeDoneCallback(uiDoneCallback)
        }, 500)
    }

    override fun enable() {
        waveformView.isEnabled = true
        rootView.isEnabled = true
    }

    /**
     * Returns to INIT so the next click starts a new recording, and disposes the timer so it
     * cannot rewrite the status text later.
     */
    override fun cancel() {
        state = OpenQuestionRecorderStateEnum.INIT
        timeoutDisposable?.dispose()
        stopAnimation()
    }

    override fun setVolume(volume: Float) {
        waveformView.setAmplitude(volume)
    }

    @SuppressLint("CheckResult")
    override fun stopAnimation() {
        rootView.visibility = View.VISIBLE
        waveformView.visibility = View.GONE
        guideView.visibility = View.VISIBLE
        stateText.visibility = View.VISIBLE
        guideView.setBackgroundResource(R.drawable.bg_circle_gray_normal)
        guideView.setImageResource(R.drawable.ic_play)
        stateText.setTextColor(Color.rgb(0x99, 0x99, 0x99))
        stateText.textSize = 16f
    }

    /**
     * Hides the whole layout; the UPLOADFAIL click branch calls this before reporting the retry.
     */
    override fun startAnimation() {
        rootView.visibility = View.GONE
    }

    override fun prepare() {
        // The next click then takes the UPLOADFAIL branch, which hides the layout and reports
        // UPLOADFAIL to the listener.
        state =
            OpenQuestionRecorderStateEnum.UPLOADFAIL
        enable()
        rootView.visibility = View.VISIBLE
        waveformView.visibility = View.GONE
        guideView.visibility = View.VISIBLE
        stateText.setTextColor(Color.rgb(0x99, 0x99, 0x99))
        stateText.text = rootView.resources.getString(R.string.openAudioTipTextFailed)
        guideView.setBackgroundResource(R.drawable.bg_circle_gray_normal)
        guideView.setImageResource(R.drawable.ic_record)
    }

    override fun getPlayButton(): View {
        return guideView
    }

    /**
     *  INIT-初始态
     *  RECORDERING-录音中
     *  UPLOADSUCCESS-录音完成，上传成功
     *  UPLOADFAIL-录音完成，上传失败
     */
    enum class OpenQuestionRecorderStateEnum {
        INIT,
        RECORDERING,
        UPLOADSUCCESS,
        UPLOADFAIL,
    }
}

/*
 * Runs a microphone check in which the user records speech and then hears it played back. The
 * confirm button calls startRecordingTest, which shows the recording layout and asks for the
 * record permission; once it is granted, startRecording plays cue 3, then starts the recorder and
 * schedules an automatic stop after 30 seconds. Tapping the waveform, or the timer firing, calls
 * stopRecording. The recorder then reports through onRecordError: with a null throwable, the
 * result's file path goes to playRecordingAfterEffect, which plays cue 4, plays the recording back
 * and shows the result choices. The playingSoundEffect flag is shared across these steps so taps
 * are ignored while a cue plays.
 */
package com.liulishuo.lingochamp.pt.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import app.analytics.LcEventTracker
import app.config2.AppConfig2
import app.event2.ExerciseContext
import resources.R
import app.scorer.SimpleRecorder
import app.util2.setThrottledClickListener
import com.liulishuo.center.recorder.DefaultRecorderPermissionRequester
import com.liulishuo.lingochamp.center.base.BaseFragment
import com.liulishuo.lingochamp.center.base.LoggingCompletableSubscriber
import com.liulishuo.lingochamp.exercise.base.SoundEffectManager
import com.liulishuo.lingochamp.exercise.base.entity.AudioPlayerEntity
import com.liulishuo.lingochamp.exercise.base.ui.view.widget.WaveformView
import com.liulishuo.lingochamp.pt.exercise.PTExerciseActivity
import com.liulishuo.lingochamp.scorer.model.RecordResult
import dialog.PtLogger
import errorreport.ErrorReporter
import callbacks.RecordCallback
import app.util.FileNameUtils
import java.io.File

/*
 * 录音测试fragment
 */
class PTRecordTestFragment : BaseFragment() {

    /**
     * True from the start of a cue effect until its onComplete or onError, and reset in
     * stopRecording. While it is true, waveform taps do nothing, so recording can't be started or
     * stopped in the middle of a cue.
     */
    private var playingSoundEffect = false

    private lateinit var descriptionView: TextView
    private lateinit var imageView: ImageView
    private lateinit var confirmButton: Button
    private lateinit var recordView: WaveformView
    private lateinit var recordLayout: ViewGroup
    private lateinit var tryAgainTv: TextView

    private lateinit var audioPlayerEntity: AudioPlayerEntity
    private lateinit var audioRecorder: SimpleRecorder
    private lateinit var exerciseContext: ExerciseContext
    private lateinit var mRecorderPermissionRequester: DefaultRecorderPermissionRequester

    // Stops the recording once the maximum duration has passed
    private val stopRecordRunnable = Runnable {
        stopRecording()
    }

    override val layoutRes: Int get() = R.layout.fragment_pt_record_test

    override fun onParseArguments(arguments: Bundle?, savedInstanceState: Bundle?) {
        super.onParseArguments(arguments, savedInstanceState)
        // Sent from argument parsing, so the event fires each time the fragment parses its
        // arguments, before any view exists.
        LcEventTracker.trackEventWithPairs(
            "TestPartFinish",
            "part_id" to "4",
            "lesson_type" to "pt",
            "is_test" to true
        )
    }

    override fun onLazyInit() {
        super.onLazyInit()
        descriptionView = findView<View>(R.id.pt_record_test_description) as TextView
        imageView = findView<View>(R.id.pt_record_test_image_view) as ImageView
        confirmButton = findView<View>(R.id.pt_record_test_hear_clearly) as Button
        recordView = findView<View>(R.id.pt_record_test_record_view) as WaveformView
        recordLayout = findView<View>(R.id.pt_record_test_layout) as ViewGroup
        tryAgainTv = findView<View>(R.id.pt_record_test_try_again) as TextView

        exerciseContext = activity as ExerciseContext
        // The URL is replaced with the recording's path in playRecordedAudio before each playback.
        audioPlayerEntity = AudioPlayerEntity(requireContext(), lifecycle, "")
        // The lambda reads audioRecorder, which is assigned a few lines below; a tap can only
        // arrive after onLazyInit returns. An idle recorder starts a new recording, otherwise the
        // current one is stopped.
        recordView.setOnClickListener {
            if (!playingSoundEffect) {
                if (audioRecorder.isIdle()) {
                    requestPermissionAndRecord()
                } else {
                    stopRecording()
                }
            }
        }
        audioRecorder = SimpleRecorder()
        mRecorderPermissionRequester = DefaultRecorderPermissionRequester(getBaseActivity(), confirmButton)
        audioRecorder.setListener(object : RecordCallback {
            override fun onStart() {
            }

            override fun onCancel() {
            }

            override fun onProgress(amp: Float) {
                // Scales the raw amplitude for the waveform, e.g. an amplitude of 18 is drawn as
                // 0.5.
                recordView.setAmplitude(amp / 36)
            }

            // A null throwable is treated here as a finished recording whose output path is played
            // back; a non-null one is logged and shown as an error.
            override fun onRecordError(e: Throwable?, result: RecordResult) {
                if (e != null) {
                    PtLogger.logPlain(TAG, "failed when recording:${e.message}")
                    ErrorReporter.showError(requireContext(), R.string.pt_test_record_error_tip)
                } else {
                    val recordPath = result.outputFilePath
                    playRecordingAfterEffect(recordPath)
                }
            }
        })
        // Initial handler only; showResultState replaces it with one that continues the exercise.
        confirmButton.setOnClickListener {
            startRecordingTest()
            getBaseActivity().doUmsAction("click_microphone_test")
        }
        findView<View>(R.id.pt_test_exit)
            .setThrottledClickListener { activity?.finish() }
    }

    private fun startRecordingTest() {
        // The recording UI appears even if the permission is later refused.
        showRecordingState()
        // The idle check keeps a retry from starting a second recording over one still running.
        if (audioRecorder.isIdle()) {
            requestPermissionAndRecord()
        }
    }

    private fun playRecordingAfterEffect(recordPath: String) {
        playingSoundEffect = true
        exerciseContext.soundEffectManager.play(
            4,
            object : SoundEffectManager.SoundEffectListener {
                override fun onError(e: Throwable) {
                    playingSoundEffect = false
                }

                override fun onComplete() {
                    playingSoundEffect = false
                    playRecordedAudio(recordPath)
                }

                override fun onStart() {
                }
            })
    }

    private fun playRecordedAudio(recordPath: String) {
        audioPlayerEntity.setUrl(recordPath)
        audioPlayerEntity.playWithoutAutoStart().subscribe(LoggingCompletableSubscriber())
        showResultState()
    }

    private fun showResultState() {
        descriptionView.setText(R.string.pt_test_recording_hint)
        confirmButton.visibility = View.VISIBLE
        confirmButton.setText(R.string.pt_test_hear_clearly)
        tryAgainTv.visibility = View.VISIBLE
        // Overwrites the listener set in onLazyInit, so after a result this button stops playback
        // and advances the exercise instead of recording again.
        confirmButton.setOnClickListener {
            getBaseActivity().doUmsAction("pt_hear_clearly")
            audioPlayerEntity.stop()
            (activity as PTExerciseActivity).presenter.continueExercise()
        }
        // INVISIBLE keeps the layout's space, so the remaining views don't shift.
        recordLayout.visibility = View.INVISIBLE
        tryAgainTv.setOnClickListener {
            audioPlayerEntity.stop()
            startRecordingTest()
            getBaseActivity().doUmsAction("click_microphone_retry")
        }
    }

    private fun showRecordingState() {
        descriptionView.setText(R.string.pt_test_speak_into_microphone)
        imageView.setImageResource(R.drawable.ill_microphone)
        recordLayout.visibility = View.VISIBLE
        confirmButton.visibility = View.GONE
        tryAgainTv.visibility = View.GONE
    }

    private fun startRecording() {
        playingSoundEffect = true
        // The current time in milliseconds is part of the generated name, so each attempt writes a
        // new file in the temp directory.
        val recordPath =
            AppConfig2.tmpDirPath + File.separator + FileNameUtils.generateName(System.currentTimeMillis().toString() + "-pt-test-record")
        exerciseContext.soundEffectManager
            .play(
                3,
                object : SoundEffectManager.SoundEffectListener {
                    override fun onError(e: Throwable) {
                        playingSoundEffect = false
                        PtLogger.logPlain(TAG, "play record test sound effect error")
                    }

                    override fun onComplete() {
                        playingSoundEffect = false
                        // startWithId reports success as a boolean; only on success is the stop
                        // scheduled on the waveform view's handler, 30 × 1000 = 30000 ms later.
                        if (audioRecorder.startWithId(recordPath)) {
                            recordView.postDelayed(stopRecordRunnable, 30 * 1000L)
                        } else {
                            PtLogger.logPlain(TAG, "start pt record test failed")
                            ErrorReporter.showError(requireContext(), R.string.pt_test_record_error_tip)
                        }
                    }

                    override fun onStart() {
                    }
                }
            )
    }

    private fun requestPermissionAndRecord() =
        mRecorderPermissionRequester.requestPermission { startRecording() }

    /**
     * The pending timed stop is removed only when stop succeeds; after a failure it stays queued
     * and will call this method again.
     */
    private fun stopRecording() {
        playingSoundEffect = false
        if (audioRecorder.stop()) {
            recordView.removeCallbacks(stopRecordRunnable)
        } else {
            PtLogger.logPlain(TAG, "stop pt record test failed")
            ErrorReporter.showError(requireContext(), R.string.pt_test_record_error_tip)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing the timer first keeps stopRecordRunnable from calling stopRecording after the
        // fragment is gone; cancel then ends any recording still running.
        recordView.removeCallbacks(stopRecordRunnable)
        audioRecorder.cancel()
    }

    companion object {
        private val TAG = "PTRecordTestFragment"

        /**
         * Takes no arguments, so onParseArguments receives no extras from this path.
         */
        fun createInstance() = PTRecordTestFragment()
    }
}

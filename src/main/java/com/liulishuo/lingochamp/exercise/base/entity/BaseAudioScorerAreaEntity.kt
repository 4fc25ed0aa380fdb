/*
 * Runs one record-then-score turn for an exercise answer panel. A scoring recorder does the
 * capture and scoring, and this class links it to a recorder view, sound effects, analytics events
 * and the abstract hooks that subclasses implement. observeEnabled binds the buttons and the
 * result-file naming, and starts a turn when autoStart is set. startRecord plays a start sound
 * effect and starts the recorder only after that effect ends. The recorder's callbacks then go to
 * the hooks and to an optional ScorerListener. The fields startPending, stopRequested,
 * processingGate, the main-thread handler and currentEvent are shared across these paths, and
 * currentEvent pairs each begin event with one end event.
 */
package com.liulishuo.lingochamp.exercise.base.entity

import android.os.Handler
import android.os.Looper
import android.view.View
import app.config2.AppConfig2
import app.core.contract.OptionController
import app.core.contract.PanelState
import app.event.EventBuilder
import app.event.EventDispatcher
import app.event2.EventHandler
import app.event2.EventManager
import app.prefs.AppPreferences
import app.recorder.ExerciseRecorderView
import app.analytics.UmsManager
import app.scheduling.AppContext
import alarm.AlarmErrorReporter
import com.liulishuo.core_course.ActivityCategory
import com.liulishuo.engzo.lingorecorder.recorder.exception.RecorderException
import com.liulishuo.lingochamp.exercise.base.SoundEffectCancelException
import com.liulishuo.lingochamp.exercise.base.SoundEffectManager
import com.liulishuo.lingochamp.exercise.base.data.answerup.AudioStorage
import com.liulishuo.lingochamp.exercise.base.data.event.CCEvent
import com.liulishuo.lingochamp.scorer.exception.BindServiceException
import com.liulishuo.lingochamp.scorer.exception.ScorerChaosSpeechException
import com.liulishuo.lingochamp.scorer.exception.ScorerNoDetectedException
import com.liulishuo.lingochamp.scorer.exception.ScorerSystemException
import com.liulishuo.lingochamp.scorer.exception.ScorerUnknownException
import com.liulishuo.lingochamp.scorer.model.RecordResult
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.liulishuo.sdk.log.AlarmException
import com.facebook.rebound.SpringSystem
import java.io.File
import errorreport.ErrorReporter
import callbacks.ScoringListener as RecordListener
import recording.scoring.BaseScoringRecorder
import rx.Completable
import rx.Observable
import res.ExerciseStrings
import common.Logger

/**
 * Subclasses supply the five abstract hooks, and the recorder listener built in the constructor is
 * the only caller of those hooks.
 */
abstract class BaseAudioScorerAreaEntity<Answer> : PanelState<Answer>, OptionController {

    /**
     * Written only by bindResult; nothing in this class invokes it.
     */
    var answerCallback: ((Answer) -> Unit)? = null
        private set

    /**
     * Optional observer. Every ScorerListener method has a default body that only logs, so
     * implementers override just the events they need.
     */
    var listener: ScorerListener? = null
    /**
     * Called only for a non-null capture error, after the end event has been logged.
     */
    abstract fun onRecordError(error: Throwable)
    abstract fun onStartRecording()
    /**
     * Receives the path captured in onRecordError, which is null if no capture result has arrived
     * since the last onStart. stopAnswering passes an empty string instead.
     */
    abstract fun onRecordFinished(outputFilePath: String?)
    /**
     * Called only when processing ends without an error; the storage comes from createStorage.
     */
    abstract fun onProcessed(outputFilePath: String?, audioStorage: AudioStorage)
    abstract fun onCancelled()

    private val scorerRecorder: BaseScoringRecorder
    private val recorderView: ExerciseRecorderView
    /**
     * When null, scorerRecorder.start receives a null file path.
     */
    private val pathProvider: PathProvider?
    private val eventLogger: EventHandler?
    private val springSystem: SpringSystem
    private val soundEffectManager: SoundEffectManager
    /**
     * Started on each recorder onStart. It is reset on cancel, on stop and on enable, and its
     * isExpired check decides whether a no-speech result retries or finishes.
     */
    private val processingGate = ElapsedTimer()
    /**
     * Holds the only posted task, the delayed restart. Every removeCallbacksAndMessages(null) call
     * drops that pending restart.
     */
    private val mainHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * Set by stopAnswering and cleared by startRecord. While it is set, a no-speech result
     * finishes the turn instead of retrying.
     */
    private var stopRequested = false
    /**
     * Set at the start of startRecord. It is cleared when the recorder refuses to start, reports
     * processing stop, or is cancelled, and isRecording reads it.
     */
    private var startPending = false

    var recordId: String = ""
    var questionIndex: Int = -1
    var activityType: Int = ActivityCategory.Enum.UNKNOWN.value
    /**
     * Begin event of the current attempt. endRecord turns it into an end event and clears it, so
     * each begun attempt logs at most one end event.
     */
    private var currentEvent: CCEvent? = null

    constructor(
        scorerRecorder: BaseScoringRecorder,
        autoStart: Boolean,
        recorderView: ExerciseRecorderView,
        pathProvider: PathProvider?,
        springSystem: SpringSystem,
        soundEffectManager: SoundEffectManager,
        eventLogger: EventHandler?
    ) {
        this.scorerRecorder = scorerRecorder
        this.autoStart = autoStart
        this.recorderView = recorderView
        this.pathProvider = pathProvider
        this.springSystem = springSystem
        this.soundEffectManager = soundEffectManager
        this.eventLogger = eventLogger

        // Only logs analytics and raises an alarm; state and listeners are left untouched.
        this.scorerRecorder.setErrorCallback {
            UmsManager.recordAction("record_error", mutableMapOf("error" to it.message.toString()))
            AlarmErrorReporter.reportError(AlarmException("Opus encoder init failed: message: ${it.message} cause: ${it.cause}"))
        }

        // Registered only here. cancelRecord replaces it with null, and nothing in this class
        // registers it again.
        this.scorerRecorder.setListener(object : RecordListener {
            // Cleared on each start so a path from an earlier attempt is not passed on.
            private var outputFilePath: String? = null
            override fun onStart() {
                outputFilePath = null
                processingGate.start()
                EventDispatcher.postEvent("on_record_start", null)
            }

            override fun onError(e: Throwable?) {
                // Drops any pending delayed restart before this result is handled.
                mainHandler.removeCallbacksAndMessages(null)
                recorderView.startAnimation()
                startPending = false
                // A null error means scoring succeeded.
                if (e == null) {
                    val storage = createStorage(scorerRecorder.result)
                    onProcessed(outputFilePath, storage)
                } else {
                    Logger.e(TAG, e, "onProcessStop error")
                    UmsManager.recordAction("process_stop_error", mutableMapOf("error" to e.message.toString()))
                    // Every branch calls finishRecord except one. Example: with autoStart true,
                    // stopRequested false and the gate not expired, startRecord runs again after
                    // 2000 ms. With autoStart false, the same no-speech result finishes the turn.
                    when (e) {
                        is ScorerNoDetectedException -> {
                            // 只要停止录音了 直接结束录音的行为
                            if (stopRequested) {
                                finishRecord()
                            } else if (processingGate.isExpired()) {
                                // 超时就结束录音
                                finishRecord()
                            } else if (autoStart) {
                                // Posted on mainHandler so that stopAnswering, cancelRecording or
                                // another startRecord can drop it by clearing the handler.
                                mainHandler.postDelayed({ restartRecord() }, 2000)
                            } else {
                                finishRecord()
                            }
                        }
                        is ScorerChaosSpeechException,
                        is ScorerSystemException,
                        is ScorerUnknownException -> {
                            finishRecord()
                        }
                        is BindServiceException -> {
                            AppPreferences.getInstance().put("key.local.scorer.in.service", false)
                            finishRecord()
                        }
                        else -> {
                            finishRecord()
                        }
                    }
                }
                // Fires for every outcome, including success and the scheduled retry.
                listener?.onProcessStop(e)
                EventDispatcher.postEvent("on_process_stop", mapOf("error" to (e?.message ?: "")))
            }

            private fun restartRecord() {
                startRecord()
            }

            private fun finishRecord() {
                onRecordFinished(outputFilePath)
            }

            override fun onProgress(volume: Float) {
                // Scales the raw volume by 1/36; for example, 18 becomes 0.5.
                recorderView.setVolume(volume / 36f)
            }

            // Clears the pending flag and any restart, resets the view, and runs the subclass
            // hook. It then logs an end event with an empty result before notifying the listener.
            override fun onCancel() {
                startPending = false
                mainHandler.removeCallbacksAndMessages(null)
                recorderView.reset()
                onCancelled()
                endRecord()
                listener?.onCancel()
                EventDispatcher.postEvent("on_process_cancel", null)
            }

            // Fires when capture ends, with or without an error. The end event is logged with
            // scorerRecorder.result before any error handling runs.
            override fun onRecordError(e: Throwable?, result: RecordResult) {
                outputFilePath = result.outputFilePath
                endRecord(scorerRecorder.result)
                if (e != null) {
                    UmsManager.recordAction("record_stop_error", mutableMapOf("error" to e.message.toString()))
                    onRecordError(e)
                    Logger.e(TAG, e, "onRecordStop error")
                    // A RecorderException maps to RECORDER_EXCEPTION, and any other throwable maps
                    // to UNKNOWN_RECORD_EXCEPTION.
                    reportErrorCode(
                        if (e is RecorderException) {
                            ExerciseStrings.RECORDER_EXCEPTION
                        } else {
                            ExerciseStrings.UNKNOWN_RECORD_EXCEPTION
                        }
                    )
                }
                listener?.onRecordStop(e, result)
                // Played whether or not the capture failed.
                soundEffectManager.play(4)
                EventDispatcher.postEvent("on_record_stop", mapOf("error" to (e?.message ?: "")))
            }

            private fun reportErrorCode(errorCode: Int) {
                ErrorReporter.instance.report(AppContext.getContext(), errorCode)
            }

            private fun createStorage(resultFile: String?): AudioStorage {
                return AudioStorage.empty()
            }
        })
    }

    fun setRecordTimeout(timeout: Long) {
        scorerRecorder.setTimeout(timeout)
    }

    interface PathProvider {
        fun getFilePath(): String
    }

    /**
     * Set in the constructor. It decides whether observeEnabled starts at once, whether a
     * no-speech result can retry, and the flag that startRecordAsync passes.
     */
    protected var autoStart: Boolean

    /**
     * False while startPending is set, for example while the start sound effect plays; otherwise
     * it follows the recorder's idle state.
     */
    val isRecording: Boolean
        get() {
            return !startPending && scorerRecorder.isIdle
        }

    /**
     * Cancels the recorder, then detaches the listener and drops any pending restart.
     */
    fun cancelRecord() {
        processingGate.reset()
        Logger.d(TAG, "scorerRecorder.cancel():${scorerRecorder.cancel()}")
        scorerRecorder.setListener(null)
        mainHandler.removeCallbacksAndMessages(null)
    }

    fun resetRecorderView() {
        recorderView.hide(springSystem, false)
    }

    fun enableRecorderView() {
        recorderView.enable()
    }

    fun disableRecorderView() {
        recorderView.disable()
    }

    /**
     * Setting stopRequested first makes any later no-speech result finish instead of retrying.
     * When isRecording is false the recorder is stopped; otherwise the turn finishes at once with
     * an empty path.
     */
    open fun stopAnswering() {
        stopRequested = true
        mainHandler.removeCallbacksAndMessages(null)
        if (!isRecording) {
            Logger.d(TAG, "scorerRecorder.stop():${scorerRecorder.stop()}")
        } else {
            onRecordFinished("")
        }
    }

    /**
     * Both buttons share one handler: an idle recorder starts with showSoundEffect true, and a
     * busy one is stopped.
     */
    protected fun bindClickListeners() {
        @SensorsDataInstrumented
        fun onRecordClick(v: View) {
            if (scorerRecorder.isIdle) {
                EventDispatcher.postEvent("click_record", null)
                startRecord(showSoundEffect = true)
            } else {
                EventDispatcher.postEvent("stop_record", null)
                logStopRecord()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        val playButton = recorderView.playButton
        playButton?.setOnClickListener(::onRecordClick)
        val recordButton = recorderView.recordButton
        recordButton?.setOnClickListener(::onRecordClick)
    }

    fun showRecorderView() {
        recorderView.show(springSystem, false)
    }


    /**
     * Nothing runs until subscription. showSoundEffect is the inverse of autoStart; for example,
     * with autoStart true it passes false.
     */
    fun startRecordAsync(): Completable {
        return Completable.fromCallable {
            startRecord(!autoStart)
        }
    }

    private fun logStopRecord() {
        Logger.d(TAG, "scorerRecorder.stop():${scorerRecorder.stop()}")
    }

    /**
     * The recorder starts only after the start sound effect completes or fails with an error other
     * than SoundEffectCancelException. On that cancellation nothing starts, and startPending stays
     * true.
     */
    protected fun startRecord(showSoundEffect: Boolean = false) {
        mainHandler.removeCallbacksAndMessages(null)
        stopRequested = false
        listener?.onRecordWillStart(showSoundEffect)
        startPending = true
        soundEffectManager.play(
            3,
            SoundEffectManager.StartOnceListener(object : SoundEffectManager.SoundEffectListener {
                override fun onComplete() {
                    onSoundEffectDone()
                }

                override fun onError(e: Throwable) {
                    // A cancelled effect is only logged, and recording is not started.
                    if (e is SoundEffectCancelException) {
                        Logger.e(TAG, e, "PlaySoundEffectListener error")
                    } else {
                        onSoundEffectDone()
                    }
                }

                private fun onSoundEffectDone() {
                    onStartRecording()
                    recorderView.stopAnimation()
                    val hasStarted = scorerRecorder.start(
                        pathProvider?.getFilePath(),
                    )
                    // A refused start clears the pending flag. The begin event below is still
                    // logged.
                    if (!hasStarted) {
                        startPending = false
                    }
                    Logger.d(TAG, "scorerRecorder.start():$hasStarted")
                    listener?.onRecordStartDone(showSoundEffect)
                    // The last argument is !showSoundEffect: true for automatic and retry starts,
                    // false for button starts.
                    val event = EventManager.createRecordBeginEvent(
                        recordId,
                        questionIndex,
                        activityType,
                        !showSoundEffect
                    )
                    currentEvent = event
                    eventLogger?.handleEvent(event)
                }
            })
        )
    }

    /**
     * Hides the view on subscription and emits true once.
     */
    override fun dismiss(): Observable<Boolean> {
        return Observable.unsafeCreate { s ->
            s.onStart()
            recorderView.hide(springSystem, true)
            s.onNext(true)
            s.onCompleted()
        }
    }

    override fun show(): Observable<Boolean> {
        return Observable.unsafeCreate { s ->
            s.onStart()
            recorderView.show(springSystem, true)
            s.onNext(true)
            s.onCompleted()
        }
    }

    /**
     * If the sound effect is playing, it is paused and the result completes without emitting a
     * value. Otherwise, on subscription, a busy recorder is cancelled and the cancel result is
     * emitted; an idle one yields true.
     */
    fun cancelRecording(): Observable<Boolean> {
        if (soundEffectManager.isPlaying) {
            soundEffectManager.pause()
            return Completable.complete().toObservable()
        } else {
            return Observable.unsafeCreate { s ->
                mainHandler.removeCallbacksAndMessages(null)
                processingGate.reset()
                s.onStart()
                val result = if (!scorerRecorder.isIdle) {
                    scorerRecorder.cancel().also {
                        Logger.d(TAG, "scorerRecorder.cancel():$it")
                    }
                } else {
                    true
                }
                s.onNext(result)
                s.onCompleted()
            }
        }
    }

    /**
     * On subscription, a busy recorder is stopped and the view disabled. It emits the stop result,
     * or true when the recorder was idle.
     */
    override fun observeShowing(): Observable<Boolean> {
        return Observable.unsafeCreate { s ->
            s.onStart()
            processingGate.reset()
            val result = if (!scorerRecorder.isIdle) {
                scorerRecorder.stop().also {
                    Logger.d(TAG, "scorerRecorder.stop():$it")
                }
            } else {
                true
            }
            recorderView.disable()
            s.onNext(result)
            s.onCompleted()
        }
    }

    override fun bindResult(block: (Answer) -> Unit) {
        answerCallback = block
    }

    /**
     * Each subscription repeats the setup: it resets the gate, installs file naming, rebinds
     * clicks and enables the view. It auto-starts only if the recorder is idle.
     */
    override fun observeEnabled(): Observable<Boolean> {
        return Observable.unsafeCreate { s ->
            s.onStart()
            processingGate.reset()
            // Each result gets its own file named after the current time, for example
            // "<millis>.opus" under AppConfig2.tmpDirPath.
            scorerRecorder.setResultCallback {
                File(AppConfig2.tmpDirPath, "${System.currentTimeMillis()}.opus").absolutePath
            }
            bindClickListeners()
            recorderView.enable()
            if (autoStart && scorerRecorder.isIdle) {
                startRecord()
            }
            s.onNext(true)
            s.onCompleted()
        }
    }

    /**
     * Does nothing when no begin event is pending; a null result is logged as an empty string.
     */
    private fun endRecord(result: String? = null) {
        currentEvent?.let {
            eventLogger?.handleEvent(
                EventManager.createRecordEndEvent(
                    recordId,
                    questionIndex,
                    activityType,
                    it,
                    result ?: ""
                )
            )
        }
        currentEvent = null
    }

    /**
     * All defaults only log with this class's TAG.
     */
    interface ScorerListener {
        fun onRecordStop(e: Throwable?, result: RecordResult) {
            Logger.d(TAG, "onRecordStop")
        }

        fun onProcessStop(e: Throwable?) {
            Logger.d(TAG, "onProcessStop")
        }

        fun onRecordStartDone(withSoundEffect: Boolean) {
            Logger.d(TAG, "onRecordStartDone")
        }

        fun onRecordWillStart(withSoundEffect: Boolean) {
            Logger.d(TAG, "onRecordWillStart")
        }

        fun onCancel() {
            Logger.d(TAG, "onCancel")
        }
    }

    companion object {
        private const val TAG = "BaseAudioScorerAreaEntity"
    }
}

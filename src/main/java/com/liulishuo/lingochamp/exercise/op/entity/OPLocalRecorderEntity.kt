/*
 * Drives a local Opus recorder from the state changes of a recorder view and reports each take to
 * a bound listener as a RecordState. observeEnabled installs the view's state listener: INIT
 * starts a take and wires the recorder's callbacks, RECORDERING stops it, and UPLOADFAIL calls the
 * retry handler. The process stop listener turns the end of a take into Report or Error, and a
 * recorder cancel becomes Cancel. bindResult should run before recording so results reach a
 * listener, and bindRetryCallback must run before any UPLOADFAIL state.
 */
package com.liulishuo.lingochamp.exercise.op.entity

import android.annotation.SuppressLint
import answer.model.AnswerState
import app.scheduling.AppContext
import com.liulishuo.lingochamp.exercise.base.entity.BaseAudioScorerAreaEntity
import com.liulishuo.lingochamp.exercise.base.ui.view.record.WaveformRecorderViewWithStateProxy.OpenQuestionRecorderStateEnum
import com.liulishuo.lingochamp.scorer.model.RecordResult
import com.liulishuo.ui.adapter.RetryHandler
import app.core.contract.OptionController
import app.core.contract.PanelState
import app.core.contract.Readiness
import app.event.EventBuilder
import app.event.EventDispatcher
import app.storage2.StoragePaths
import recording.scoring.OpusRecorder
import app.recorder.ExerciseRecorderController
import callbacks.RecordCallback
import errorreport.ErrorReporter
import rx.Observable
import res.ExerciseStrings
import common.Logger
import java.io.File

@SuppressLint("BinaryOperationInTimber")
open class OPLocalRecorderEntity(private val recorderView: ExerciseRecorderController,
                            private val localRecorder: OpusRecorder
) : PanelState<AnswerState>, OptionController, Readiness {

    /**
     * These are the answers sent to the result listener: Report on a clean stop, Error when the
     * recorder stops with an error, and Cancel when the recorder cancels.
     */
    sealed class RecordState : AnswerState.BaseAnswer() {
        data class Report(val recordAudioFilePath: String?) : RecordState()
        data class Error(val throwable: Throwable, val isForceSubmit: Boolean = false) : RecordState()
        class Cancel : RecordState()
    }

    sealed class ResultState{
        data class ResultData(val recordAudioFilePath: String?): ResultState()
    }
    
    private var resultListener: ((AnswerState) -> Unit)? = null
    /**
     * Set when a take starts and cleared on a failed start, a cancel or a stop; canRecord reads it
     * together with the recorder's idle state.
     */
    private var isRecording = false
    private var scorerArea: BaseAudioScorerAreaEntity.ScorerListener? = null
    /**
     * Assigned only by bindRetryCallback, so reaching UPLOADFAIL before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mRetryCallback: RetryHandler

    /**
     * The stop call sits inside the log message, so it runs whenever this is called, whatever the
     * log level.
     */
    private fun stopRecording() = Logger.d("OpenQuestionFragment", "localRecorder.stop():${localRecorder.stop()}")

    fun bindRetryCallback(retryCallback: RetryHandler) {
        this.mRetryCallback = retryCallback
        recorderView.prepare()
    }

    fun bindDoneCallback(uiDoneCallback: () -> Unit) {
        recorderView.setOnCompleteListener(uiDoneCallback)
    }
    
    override fun dismiss(): Observable<Boolean> {
        return Observable.fromCallable { true }
    }
    
    /**
     * Stops an active take, or yields true at once when the recorder is idle. It disables the view
     * in both cases, then emits a single value and completes.
     */
    override fun observeShowing() = Observable.unsafeCreate<Boolean> {
        it.onStart()
        val stop = if(localRecorder.isIdle()) true else this@OPLocalRecorderEntity.localRecorder.stop().also { Logger.d("OpenQuestionFragment", "localRecorder.stop():$it")}
        recorderView.disable()
        it.onNext(stop)
        it.onCompleted()
    }

    override fun bindResult(block: (AnswerState) -> Unit) {
        this.resultListener = block
    }

    override fun observeReady() = Observable.just(true)

    /**
     * The subscriber receives a value only on the INIT state, so it emits true once a take is
     * started rather than on subscription.
     */
    override fun observeEnabled() = Observable.unsafeCreate<Boolean> {
        recorderView.stopAnimation()
        recorderView.setOnStateChangedListener { state ->
            when(state) {
                OpenQuestionRecorderStateEnum.INIT -> {
                    EventDispatcher.postEvent("click_record", null)
                    it.onStart()
                    isRecording = true
                    // Each take gets a new file in the tmp folder named after
                    // System.currentTimeMillis() with an .opus suffix.
                    localRecorder.setResultCallback { File(StoragePaths.tmpDirPath, "${System.currentTimeMillis()}.opus").absolutePath }
                    // A failed start only clears the flag. The callbacks below are still installed
                    // and true is still emitted.
                    if(!localRecorder.start()) {
                        isRecording = false
                    }
                    localRecorder.setListener(object : RecordCallback {
                        // The raw volume is divided by 36 for the view, so a volume of 18 is shown
                        // as 0.5.
                        override fun onProgress(volume: Float){recorderView.setVolume(volume / 36f)}
                        override fun onStart() {}
                        override fun onCancel(){
                            isRecording = false
                            recorderView.reset()
                            resultListener?.invoke(RecordState.Cancel())
                        }
                        // Errors here are ignored, and failures reach the result listener through
                        // the process stop listener.
                        override fun onRecordError(e: Throwable?, result: RecordResult?) {}
                    })
                    // On a clean stop the Report carries localRecorder.result. On error the
                    // Error is delivered first, then the recorder is stopped if still active, the
                    // view is cancelled and RECORD_FAILED is reported.
                    localRecorder.addProcessStopListener { err, _->
                        isRecording = false
                        if(err == null) {
                            recorderView.startAnimation()
                            resultListener?.invoke(RecordState.Report(localRecorder.result))
                        }else{
                            resultListener?.invoke(RecordState.Error(err))
                            if(!localRecorder.isIdle()) {
                                stopRecording()
                            }
                            recorderView.cancel()
                            ErrorReporter.report(AppContext.getContext(), ExerciseStrings.RECORD_FAILED)
                        }
                    }
                    // The scorer listener, if set, is told the start succeeded whatever
                    // localRecorder.start returned.
                    scorerArea?.onRecordStartDone(true)
                    it.onNext(true)
                    it.onCompleted()
                }
                OpenQuestionRecorderStateEnum.RECORDERING -> {
                            // Stops only a busy recorder, and a stop exception is logged, not
                            // rethrown. No result is sent here; results come only through the
                            // listeners set at INIT.
                            if(!localRecorder.isIdle()) {
                                EventDispatcher.postEvent("stop_record", null)
                                try {
                                    stopRecording()
                                }catch (e: Exception) {
                                    Logger.e("OPLocalRecorderEntity", "enableAnswering stopRecord Error: ${e.message}")
                                }
                            }
                }
                OpenQuestionRecorderStateEnum.UPLOADFAIL -> {
                    EventDispatcher.postEvent("click_refresh", null)
                    mRetryCallback.retry()
                }
                else -> {}
            }
            
        }
    }

    /**
     * Cancels a busy recorder and emits the cancel result, or emits true when it is already idle.
     * Unlike observeShowing, it leaves the view enabled.
     */
    fun cancelAnswering()= Observable.unsafeCreate<Boolean>{
            it.onStart()
            val stop :Boolean =
                if(localRecorder.isIdle()) {
                    true
                } else {
                    localRecorder.cancel().also { Logger.d("OpenQuestionFragment", "localRecorder.cancel():$it")}
                }
            it.onNext(stop)
            it.onCompleted()

        }

    override fun show(): Observable<Boolean> {
        return Observable.fromCallable { true }
    }

    fun getResultListener() = resultListener

    fun getScorerArea() = scorerArea

    /**
     * True only when no take is flagged and the recorder also reports idle; if either is busy, a
     * new take is blocked.
     */
    fun canRecord() = !isRecording && localRecorder.isIdle()

    fun cancelScorerRecorder() {
        // Cancels the recorder, then clears the RecordCallback installed at INIT.
        Logger.d("OpenQuestionFragment", "scorerRecorder.cancel():${localRecorder.cancel()}")
        localRecorder.setListener(null)
    }

    fun setScorerArea(scorerArea: BaseAudioScorerAreaEntity.ScorerListener?) {
        this.scorerArea = scorerArea
    }

}

/*
 * Drives the recording step of an open question: at construction it wires the recorder's scorer
 * callbacks and result stream, then it starts and ends answering and pauses or resumes around
 * interruptions. A Report result from the recorder is passed to answer(), while Error, Cancel and
 * any other state are only logged. startAnswering enables the recorder and silences the shared
 * question player in parallel. finishAnswering waits for the recorder to be shown, dismisses it
 * and then reveals the result sentence. pause stores whether the recorder was busy in
 * shouldResumeRecording, and resume reads that flag to decide whether to re-enable it.
 */
package com.liulishuo.lingochamp.exercise.op

import android.content.Context
import com.liulishuo.lingochamp.cccore.agent.chain.AnswerAgent
import com.liulishuo.lingochamp.center.base.CompletionSubscriber
import com.liulishuo.lingochamp.center.base.LoggingCompletableSubscriber
import com.liulishuo.lingochamp.exercise.base.entity.BaseAudioScorerAreaEntity
import com.liulishuo.lingochamp.exercise.base.entity.CustomAudioPlayerEntity
import com.liulishuo.lingochamp.exercise.base.entity.SimpleTextStemPictureAndResultTextEntity
import com.liulishuo.lingochamp.exercise.op.entity.OPLocalRecorderEntity
import com.liulishuo.lingochamp.scorer.model.RecordResult
import res.ExerciseStrings
import common.Logger

class OPAnswerAgent(
    private val pictureAndResultTextEntity: SimpleTextStemPictureAndResultTextEntity,
    private val audioPlayerEntity: CustomAudioPlayerEntity,
    private val recorderEntity: OPLocalRecorderEntity,
    private val context: Context
) : AnswerAgent() {
    /**
     * Written only by pause(). True means the recorder could not record at that moment, and
     * resume() takes this as a recording that was under way.
     */
    private var shouldResumeRecording = false
    private var agentName = "speech_recognition_answer_agent"
    init {
        // All overridden callbacks except onRecordStartDone only defer to the listener's defaults.
        recorderEntity.setScorerArea(object : BaseAudioScorerAreaEntity.ScorerListener {
            override fun onRecordStop(e: Throwable?, result: RecordResult) {
                super.onRecordStop(e, result)
            }

            override fun onProcessStop(e: Throwable?) {
                super.onProcessStop(e)
            }

            override fun onRecordStartDone(value: Boolean) {
                // Silence the question audio once recording has started
                audioPlayerEntity.dismissImpl()
                        .toCompletable().mergeWith(audioPlayerEntity.stop())
                        .subscribe(LoggingCompletableSubscriber())
            }

            override fun onRecordWillStart(value: Boolean) {
                super.onRecordWillStart(value)
            }

            override fun onCancel() {
                super.onCancel()
            }
        })
        // Runs for each state the recorder emits, and only Report ends in an answer.
        recorderEntity.bindResult { scorerAnswer ->
            when (scorerAnswer) {
                is OPLocalRecorderEntity.RecordState.Report -> {
                    answer(scorerAnswer)
                }
                is OPLocalRecorderEntity.RecordState.Error -> {
                    Logger.error("OpenQuestionFragment", scorerAnswer.throwable, context.getString(
                            ExerciseStrings.recordError))
                }
                is OPLocalRecorderEntity.RecordState.Cancel -> {
                    Logger.info("OpenQuestionFragment", "取消录音")
                }
                else -> {
                    Logger.info("OpenQuestionFragment", "录音答案不匹配")
                }
            }
        }
    }

    override fun getName(): String {
        return agentName
    }

    override fun releaseAgent() {
        super.releaseAgent()
        // Cancels any recording still running once the base release is done.
        recorderEntity.cancelScorerRecorder()
    }

    override fun startAnswering() {
        Logger.debug("OpenQuestionFragment", "startAnswering")
        // mergeWith subscribes to all three at once, so enabling the recorder does not wait for
        // the player to dismiss or stop. The combined Completable finishes when all three finish.
        recorderEntity.observeEnabled()
                .toCompletable()
                .mergeWith(audioPlayerEntity.dismissImpl().toCompletable())
                .mergeWith(audioPlayerEntity.stop())
                .subscribe(LoggingCompletableSubscriber())
    }

    override fun finishAnswering() {
        Logger.debug("OpenQuestionFragment", "stopAnswering")
        // andThen chains the steps, so the result sentence appears only after the recorder has
        // been shown and then dismissed.
        recorderEntity.observeShowing()
                .toCompletable()
                .andThen(recorderEntity.dismiss().toCompletable())
                .andThen(pictureAndResultTextEntity.showSentence())
                .subscribe(LoggingCompletableSubscriber())
    }

    override fun pause() {
        // Remember whether the recorder was busy so it can be re-enabled on resume
        shouldResumeRecording = !recorderEntity.canRecord()
        // Answering is cancelled whether or not a recording was under way, and the empty
        // subscriber ignores completion.
        recorderEntity.cancelAnswering().subscribe(CompletionSubscriber{
        })
    }

    override fun resume() {
        // A recorder that was idle at pause is left as it is.
        if (shouldResumeRecording) {
            recorderEntity.observeEnabled().subscribe()
        }
    }
}

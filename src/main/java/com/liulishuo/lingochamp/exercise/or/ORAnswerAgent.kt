/*
 * Connects the recording scorer area to the answer chain. One callback is registered with the
 * scorer at construction, and each score report it receives is passed on as the answer. The
 * chain's start, finish, timeout, pause and resume calls become show, dismiss, stop, cancel and
 * re-enable actions on the same scorer entity. Pause and resume share the wasAnswering flag, so
 * resume acts only on what the last pause recorded.
 */
package com.liulishuo.lingochamp.exercise.or

import app.scheduling.RxSchedulers
import com.liulishuo.lingochamp.center.base.CompletionSubscriber
import com.liulishuo.lingochamp.cccore.agent.chain.AnswerAgent
import com.liulishuo.lingochamp.exercise.base.entity.PellelixScorerAreaEntity
import com.liulishuo.lingochamp.exercise.base.entity.ScoreResult
import common.Logger
import java.util.concurrent.TimeUnit

internal class ORAnswerAgent(private val scorerEntity: PellelixScorerAreaEntity) : AnswerAgent() {
    private val agentName = "oral_reading_answer_agent"

    override fun getName(): String =
            agentName

    /**
     * Set by pause to true when the scorer was not recording at that moment, and read by resume to
     * decide whether to re-enable the scorer. It starts false, so a resume before any pause does
     * nothing.
     */
    private var wasAnswering = false

    init {
        // Registered once, so every result over the agent's lifetime goes through this callback.
        // Only a Report reaches the chain; the Error and Finished cases are only logged.
        scorerEntity.bindResult {
            when (it) {
                is ScoreResult.Report -> {
                    // The hook runs before super.answer, so it gets the audio path before the
                    // chain handles the report.
                    onAnswerReceived(it.recordAudioFilePath)
                    super.answer(it)
                }
                is ScoreResult.Error -> {
                    Logger.error("OralReadingFragment", it.throwable, "录音错误")
                }
                is ScoreResult.Finished -> {
                    Logger.info("OralReadingFragment", "取消录音")
                }
            }
        }
    }

    override fun releaseAgent() {
        super.releaseAgent()
        // After the chain-level release, any recording still running on the scorer is cancelled.
        scorerEntity.cancelRecord()
    }

    override fun startAnswering() {
        Logger.debug("OralReadingFragment", "startAnswering")
        // The scorer area is shown first, then a 500 ms delay on the UI scheduler follows, and
        // only then does observeEnabled start. Enabling therefore never overlaps the show.
        scorerEntity.show()
                .toCompletable()
                .delay(500, TimeUnit.MILLISECONDS, RxSchedulers.uiScheduler())
                .andThen(scorerEntity.observeEnabled())
                .subscribe(CompletionSubscriber {})
    }

    override fun finishAnswering() {
        Logger.debug("OralReadingFragment", "stopAnswering")
        // Dismiss is chained with andThen, so it starts only after observeShowing completes.
        scorerEntity.observeShowing().toCompletable()
                .andThen(scorerEntity.dismiss())
                .subscribe(CompletionSubscriber {})
    }

    override fun answerTimeout() {
        Logger.debug("OralReadingFragment", "timeOutSubmit")
        scorerEntity.stopAnswering()
    }

    override fun pause() {
        wasAnswering = !scorerEntity.isRecording
        scorerEntity.cancelRecording()
                .subscribe(CompletionSubscriber {})
    }

    override fun resume() {
        if (wasAnswering) {
            scorerEntity.observeEnabled()
                    .subscribe()
        }
    }

    fun onAnswerReceived(path: String?) {

    }
}

/*
 * Runs the answering phase of a sentence-repetition exercise by coordinating a scorer record area
 * with an audio player and a stem/result-text entity. The init block wires the scorer so the audio
 * player is dismissed and stopped once recording starts. Scored reports are stored and submitted
 * through answer, while errors, cancellations and other results are only logged. startAnswering
 * and finishAnswering enable and later tear down the scorer. pause and resume save a flag and use
 * it to decide whether to re-enable the scorer.
 */
package com.liulishuo.lingochamp.exercise.sr

import com.liulishuo.lingochamp.cccore.agent.chain.AnswerAgent
import com.liulishuo.lingochamp.center.base.CompletionSubscriber
import com.liulishuo.lingochamp.center.base.LoggingCompletableSubscriber
import com.liulishuo.lingochamp.exercise.base.entity.BaseAudioScorerAreaEntity
import com.liulishuo.lingochamp.exercise.base.entity.CustomAudioPlayerEntity
import com.liulishuo.lingochamp.exercise.base.entity.ScoreResult
import com.liulishuo.lingochamp.exercise.base.entity.SimpleTextStemPictureAndResultTextEntity
import common.Logger
import app.exercise.view.ScorerRecordArea

class SRAnswerAgent(
  private val pictureTextEntity: SimpleTextStemPictureAndResultTextEntity,
  private val scorerEntity: ScorerRecordArea,
  private val audioPlayerEntity: CustomAudioPlayerEntity
) : AnswerAgent() {

  private var answerText: String? = null

  private var shouldResumeAnswering: Boolean = false

  init {
    // Assigning the listener replaces any earlier one on this scorer. The success flag is ignored,
    // so the player is shut down even when recording failed to start.
    scorerEntity.listener = (object : BaseAudioScorerAreaEntity.ScorerListener {
      override fun onRecordStartDone(success: Boolean) {
        audioPlayerEntity
            .dismissImpl()
            .toCompletable()
            .mergeWith(audioPlayerEntity.stop())
            .subscribe(LoggingCompletableSubscriber())
      }
    })
    scorerEntity.bindResult { recordResult ->
      when (recordResult) {
        is ScoreResult.Report -> {
          // The recorded file path is stored before answer runs, so it is already current while
          // the report is handled.
          answerText = recordResult.recordAudioFilePath
          answer(recordResult)
        }
        is ScoreResult.Error -> Logger.error("SentenceRepetitionFragment",
            recordResult.throwable,
            "录音错误")
        is ScoreResult.Finished -> Logger.warn("SentenceRepetitionFragment", "取消录音")
        else -> Logger.warn("SentenceRepetitionFragment", "录音答案不匹配")
      }
    }
  }

  override fun getName(): String =
        agentName

  override fun releaseAgent() {
    super.releaseAgent()

    scorerEntity.cancelRecord()
  }

  override fun startAnswering() {
    Logger.debug("SentenceRepetitionFragment", "startAnswering")

    // mergeWith runs enabling the scorer, dismissing the player and stopping playback together
    // rather than in order.
    scorerEntity.observeEnabled()
        .toCompletable()
        .mergeWith(audioPlayerEntity.dismissImpl().toCompletable())
        .mergeWith(audioPlayerEntity.stop())
        .subscribe(LoggingCompletableSubscriber())
  }

  override fun finishAnswering() {
    Logger.debug("SentenceRepetitionFragment", "stopAnswering")

    // andThen makes each step wait for the previous one, so if a step errors, the steps after it
    // never run.
    scorerEntity.observeShowing()
        .toCompletable()
        .andThen(scorerEntity.dismiss().toCompletable())
        .andThen(pictureTextEntity.hideResultTextCompletable())
        .subscribe(LoggingCompletableSubscriber())
  }

  override fun answerTimeout() {
    Logger.debug("SentenceRepetitionFragment", "timeOutSubmit")

    scorerEntity.stopAnswering()
  }

  override fun pause() {
    // 保存状态
    shouldResumeAnswering = !scorerEntity.isRecording
    // 取消掉正在的录音活动
    scorerEntity.cancelRecording().subscribe(CompletionSubscriber {})
  }

  override fun resume() {
    // When the flag is false, nothing is re-enabled on resume.
    if (shouldResumeAnswering) {
      scorerEntity.observeEnabled().subscribe()
    }
  }

  private val agentName = "speech_recognition_answer_agent"
}

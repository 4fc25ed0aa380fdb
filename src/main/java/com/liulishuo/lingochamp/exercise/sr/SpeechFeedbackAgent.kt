/*
 * Chooses between two Rx feedback chains in onFinishOutput, based on the attempt count, the
 * outcome and the attempt limit. Each chain reports first-stage completion partway through and
 * final completion once the whole chain finishes. The longer chain runs on a first, unsuccessful
 * attempt below the limit when additional feedback is on. It replays the user's recording and then
 * reloads the lesson audio. It then highlights the sentence and waits for a tap on the confirm
 * button.
 */
package com.liulishuo.lingochamp.exercise.sr

import app.scheduling.RxSchedulers
import app.scorer.highlight.SentenceHighlighter
import answer.model.Outcome
import rx.completable.CompletableAction
import com.liulishuo.lingochamp.cccore.agent.chain.ResultFeedbackAgent
import com.liulishuo.lingochamp.center.base.LoggingCompletableSubscriber
import com.liulishuo.lingochamp.exercise.base.agent.RetryAgent
import com.liulishuo.lingochamp.exercise.base.data.ActivityConfig
import com.liulishuo.lingochamp.exercise.base.entity.MultiAudioPlayerEntity
import com.liulishuo.lingochamp.exercise.base.entity.ScorerResult
import com.liulishuo.lingochamp.exercise.base.entity.SimpleTextStemPictureAndResultTextEntity
import com.liulishuo.lingochamp.exercise.base.entity.SubmitButtonController
import rx.Completable
import rx.CompletableEmitter
import common.Logger
import common.R
import java.util.concurrent.TimeUnit

/**
 * Plays the feedback after a scored attempt, then signals the retry flow through feedbackDone and
 * additionFeedbackDone2.
 */
open class SpeechFeedbackAgent(
  private val resultEntity: SimpleTextStemPictureAndResultTextEntity,
  private val playerEntity: MultiAudioPlayerEntity,
  private val confirmEntity: SubmitButtonController,
  private val activityConfig: ActivityConfig,
  private val data: SentenceRepetitionLessonData,
  private val onPlayStart: (() -> Unit)?,
  private val onFinish: (() -> Unit)?,
  private val feedbackTip: CompletableAction?
) : RetryAgent<ScorerResult>(activityConfig.retryCount, activityConfig.coinCount) {
  private var mAgentName: String = "speech_recognition_feedback_agent"

  init {
    // Registered during construction, so the base feedback flow already has this callback, which
    // always answers true, before any result arrives.
    setFeedbackCallback(AwardFeedbackCallback())
  }

  class AwardFeedbackCallback : ResultFeedbackAgent.FeedbackCallback {
    override fun onAwardFeedbackDone(): Boolean {
      Logger.d("SentenceRepetitionFragment", "onAwardFeedbackDone return true")
      return true
    }

  }

  override fun getName(): String =
        mAgentName

  override fun onFinishOutput() {
    Logger.d("SentenceRepetitionFragment", "feedback times: $attempts")
    // Example: with additional feedback on, a first failed attempt below the limit gives false, so
    // the wait is 1200 ms and the score-then-tap path runs. A second attempt, a Success or a
    // reached limit gives true, so the wait is 800 ms and the scored-result path runs. With
    // additional feedback off it is always false.
    val feedbackNeedMoreAction =
      activityConfig.hasAdditionalFeedback && (attempts > 1 || result is Outcome.Success || isAttemptLimitReached)
    val waitForTime = when (feedbackNeedMoreAction) {
      true -> 800L
      false -> 1200L
    }
    val agent = this
    val markAnswerDone = object : LoggingCompletableSubscriber() {
      override fun onCompleted() {
        agent.continueAfterFeedback()
      }
    }
    // Unchecked cast: any ScorerResult value other than OldScorerResultData throws
    // ClassCastException here.
    val resultData = result.value as ScorerResult.OldScorerResultData
    Logger.d(
      "SentenceRepetitionFragment",
      "sentence: ${data.scorableSentence.text}, score: ${resultData.report?.overall}"
    )

    // mergeWith runs the scored-result display and dismissBase at the same time, and both timers
    // run on the UI scheduler.
    if (feedbackNeedMoreAction) {
      resultEntity.showScoredResult(
        resultData,
        feedbackNeedMoreAction,
        data.scorableSentence,
        feedbackNeedMoreAction
      )
        .toCompletable()
        .mergeWith(playerEntity.dismissBase().toCompletable())
        .andThen(Completable.timer(waitForTime, TimeUnit.MILLISECONDS, RxSchedulers.uiScheduler))
        .andThen(Completable.fromAction { agent.notifyAfterDelay() })
        .andThen(
          if (activityConfig.hasAdditionalFeedback && resultData.userAudioPath != null) {
            // This branch already needs hasAdditionalFeedback, so only the null check matters
            // here. The if runs while the chain is assembled, so setUrl happens before the result
            // is shown. Playback errors are swallowed.
            playerEntity.setUrl(resultData.userAudioPath)
            playerEntity.playWithoutAutoStart().onErrorComplete()
          } else {
            Completable.complete()
          }
        )
        .andThen(Completable.timer(1000, TimeUnit.MILLISECONDS, RxSchedulers.uiScheduler))
        .subscribe(markAnswerDone)
    } else {
      // The score falls back to 0 when there is no report. defer makes buildAdditionalFeedback,
      // including its setUrl calls, run only after the score is shown and feedbackDone has fired.
      playerEntity.dismissImpl().toCompletable()
        .andThen(Completable.timer(waitForTime, TimeUnit.MILLISECONDS, RxSchedulers.uiScheduler))
        .andThen(
          resultEntity.showScore(
            resultData.report?.overall ?: 0f, 70, true
          )
        )
        .andThen(Completable.fromAction { agent.notifyAfterScore() })
        .andThen(Completable.defer { agent.buildAdditionalFeedback(resultData) })
        .subscribe(markAnswerDone)
    }
  }

  private fun SpeechFeedbackAgent.continueAfterFeedback() {
    additionFeedbackDone()
  }

  private fun SpeechFeedbackAgent.notifyAfterDelay() {
    feedbackDone()
  }

  private fun SpeechFeedbackAgent.notifyAfterScore() {
    feedbackDone()
  }

  /**
   * Plays the user's recording first, then swaps the player back to the lesson audio. It then
   * collapses the player, shows the confirm button, enables the player and updates the text in
   * parallel. After that it waits for a confirm tap, collapses the slow view and dismisses.
   * Without additional feedback or a recording it completes at once.
   */
  private fun SpeechFeedbackAgent.buildAdditionalFeedback(
    resultData: ScorerResult.OldScorerResultData
  ): Completable {
    return if (activityConfig.hasAdditionalFeedback && resultData.userAudioPath != null) {
      playerEntity.setUrl(resultData.userAudioPath)
      playerEntity.playWithoutAutoStart().onErrorComplete()
        .andThen(Completable.fromAction { prepareFeedbackPlayback() })
        .andThen(
          playerEntity.collapseAll()
            .mergeWith(confirmEntity.show().toCompletable())
            .mergeWith(playerEntity.enableObservable().toCompletable())
            .mergeWith(Completable.fromAction { showResultFeedback(resultData) })
        )
        .andThen(Completable.fromEmitter { emitter -> waitForUserTap(emitter) })
        .andThen(playerEntity.collapseSlowView())
        .andThen(Completable.defer { dismissFeedback() })
    } else {
      Completable.complete()
    }
  }

  /**
   * Runs after the user's recording ends, so the player is reloaded with the lesson audio and
   * shows a loading placeholder while the confirm button shows its hint.
   */
  private fun SpeechFeedbackAgent.prepareFeedbackPlayback() {
    onPlayStart?.invoke()
    playerEntity.setUrl(data.audioPath)
    playerEntity.setLoadingPlaceholder(true)
    confirmEntity.setTextAndColor(R.string.str_feedback_hint3, 0)
  }

  private fun SpeechFeedbackAgent.showResultFeedback(
    resultData: ScorerResult.OldScorerResultData
  ) {
    // The hide and the text update are merged, so the update runs alongside the hide rather than
    // after it. The subscription is neither kept nor awaited.
    resultEntity.hideResultTextCompletable().mergeWith(
      Completable.fromAction {
        updateResultText(resultData)
      }).subscribe()
    // Null is passed for both the player click callback and, in updateResultText, the result click
    // listener.
    playerEntity.setClickCallback(null)
  }

  private fun SpeechFeedbackAgent.updateResultText(
    resultData: ScorerResult.OldScorerResultData
  ) {
    resultEntity.setFormattedSentence(
      SentenceHighlighter.highlightSentence(
        data.scorableSentence,
        resultData.report
      )
    )
    resultEntity.setResultClickListener(null)
  }

  /**
   * Completes only when the confirm button is tapped, so the chain waits indefinitely otherwise. A
   * tap stops the player before completing, and playback errors are ignored.
   */
  private fun SpeechFeedbackAgent.waitForUserTap(emitter: CompletableEmitter) {
    playerEntity.playWithoutAutoStart().onErrorComplete().subscribe()
    confirmEntity.setClickListener {
      playerEntity.stop().subscribe()
      emitter.onCompleted()
    }
  }

  /**
   * Reached through defer, so onFinish fires only after the slow view collapses. The confirm
   * button and the player are then dismissed together.
   */
  private fun SpeechFeedbackAgent.dismissFeedback(): Completable {
    onFinish?.invoke()
    return confirmEntity.dismiss().toCompletable()
      .mergeWith(playerEntity.dismissImpl().toCompletable())
  }

  override fun onResultReady() {
    super.onResultReady()
    // Stops any playing audio after the base result handling, ignoring errors from stopping.
    playerEntity.stop().onErrorComplete().subscribe()
  }

  /**
   * Returns the constructor's tip, which may be null.
   */
  override fun createFeedbackAction(): CompletableAction? {
    return feedbackTip
  }
}

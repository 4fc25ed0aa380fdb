/*
 * Gives audio and visual feedback once a match answer has been scored, choosing a path from the
 * outcome the base agent holds in result. Every failure plays playWrongAudio's sound. A Blank
 * failure then only logs and ends feedback after a delay. Any other failure selects the feedback
 * item with the answer's correctness and dismisses the audio player. A success plays
 * playRightAudio's sound, deselects the feedback item and dismisses the player all at once, and
 * ends feedback when all three are done. Retry limit and pass score go to RetryAgent, and
 * resultEntity is returned as the feedback action.
 */
package com.liulishuo.lingochamp.exercise.match

import rx.completable.CompletableAction
import androidx.annotation.VisibleForTesting
import answer.model.Outcome
import com.liulishuo.lingochamp.center.base.LoggingCompletableSubscriber
import com.liulishuo.lingochamp.center.base.LoggingSubscriber
import com.liulishuo.lingochamp.exercise.base.SoundEffectManager
import com.liulishuo.lingochamp.exercise.base.agent.RetryAgent
import com.liulishuo.lingochamp.exercise.base.entity.AudioPlayerEntity
import app.core.contract.SelectableItem
import common.Logger
import rx.Completable
import app.scheduling.RxSchedulers
import java.util.concurrent.TimeUnit

@VisibleForTesting
class MatchFeedbackAgent(
  feedbackEntity: SelectableItem<in Boolean>,
  private val audioPlayerEntity: AudioPlayerEntity,

  retryLimit: Int,
  passScore: Int,

  private val resultEntity: CompletableAction?,
  private val soundEffectManager: SoundEffectManager

) : RetryAgent<MatchAnswer>(retryLimit, passScore) {
  /**
   * The constructor takes the contravariant SelectableItem<in Boolean>; the cast lets this class
   * use it as SelectableItem<Boolean>, and because of type erasure it is not checked at runtime.
   */
  @Suppress("UNCHECKED_CAST")
  private val feedbackEntity: SelectableItem<Boolean> = feedbackEntity as SelectableItem<Boolean>
  override fun getName(): String =
        "match_feedback_agent"

  override fun onFinishOutput() {
    Logger.d("MatchFragment", "feedback")

    when (val outcome = result) {
      is Outcome.Failure<*> -> {
        // Started for Blank and non-blank failures alike, and not awaited by feedbackDone on
        // either path.
        subscribeCompletable(playWrongAudio(), LoggingCompletableSubscriber())
        if (outcome.value is MatchAnswer.Blank) {
          // A Blank answer neither selects nor deselects the item and leaves the player shown;
          // feedbackDone runs 500 ms later on the UI scheduler, and the return keeps the select
          // path from running too.
          val completable =
              Completable.fromAction { logEmptyFeedback() }
                  .delay(500L, TimeUnit.MILLISECONDS)
                  .observeOn(RxSchedulers.uiScheduler)
                  .doOnCompleted { feedbackDone() }
          subscribeCompletable(completable, LoggingCompletableSubscriber())
          return
        }

        // feedbackDone waits only for select to finish, with or without error; dismissing the player
        // runs on its own.
        feedbackEntity.select(outcome.value.isCorrect)
            .subscribe(object : LoggingSubscriber<Boolean>() {
              override fun onCompleted() {
                super.onCompleted()
                feedbackDone()
              }

              override fun onError(e: Throwable) {
                super.onError(e)
                feedbackDone()
              }
            })
        audioPlayerEntity.dismiss().subscribe()
      }
      is Outcome.Success<*> -> {
        // merge completes only after all three complete; onErrorComplete turns an error from any
        // of them into completion, so feedbackDone still runs once either way.
        Completable.merge(
            playRightAudio(),
            feedbackEntity.deselect(outcome.value.isCorrect).toCompletable().doOnCompleted {
              logRightFeedback()
            },
            audioPlayerEntity.dismiss().toCompletable()
                .doOnCompleted { logDismissed() }
        )
            .onErrorComplete()
            .subscribe(object : LoggingCompletableSubscriber() {
              override fun onCompleted() {
                super.onCompleted()
                Logger.d("MatchFragment", "feedbackDone")
                feedbackDone()
              }
            })
      }
      else -> {
        // Outcomes that are neither Failure nor Success skip all sound and UI work and end
        // feedback at once.
        feedbackDone()
      }
    }
  }

  private fun logEmptyFeedback() {
    Logger.d("MatchFragment", "match empty feedback")
  }

  private fun playWrongAudio(): Completable {
    // onErrorComplete turns a failed sound into completion, so it cannot fail the failure path.
    return soundEffectManager.playAsCompletable(2).onErrorComplete()
  }

  private fun playRightAudio(): Completable {
    // Because the log step follows onErrorComplete, it runs after a failed sound as well.
    return soundEffectManager.playAsCompletable(1).onErrorComplete()
        .doOnCompleted {
          logRightAudioComplete()
        }
  }

  private fun logRightAudioComplete() {
    Logger.d("MatchFragment", "onRequestPlayRightAudio complete")
  }

  private fun logRightFeedback() {
    Logger.d("MatchFragment", "feedbackEntity.right")
  }

  private fun logDismissed() {
    Logger.d("MatchFragment", "audioPlayerEntity.dismiss()")
  }

  /**
   * May be null; handed back unchanged.
   */
  override fun createFeedbackAction(): CompletableAction? {
    return resultEntity
  }
}

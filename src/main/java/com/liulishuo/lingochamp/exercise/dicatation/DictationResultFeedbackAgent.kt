/*
 * Runs the result feedback for a sentence. When output finishes, it closes the sentence audio and
 * marks the feedback entity according to the outcome, then shows that entity and reports
 * completion. Retry and coin counts come from the activity config, and the feedback action is the
 * injected CompletableAction, which may be null.
 */
package com.liulishuo.lingochamp.exercise.dicatation

import com.liulishuo.lingochamp.center.base.LoggingCompletableSubscriber
import com.liulishuo.lingochamp.exercise.base.agent.RetryAgent
import com.liulishuo.lingochamp.exercise.base.data.ActivityConfig
import com.liulishuo.lingochamp.exercise.base.entity.AudioPlayerEntity
import com.liulishuo.lingochamp.exercise.base.entity.TextResultFeedbackEntity
import com.liulishuo.lingochamp.exercise.base.entity.view.TextResultFeedbackView
import rx.Completable
import rx.completable.CompletableAction
import answer.model.Outcome

internal class DictationResultFeedbackAgent(
    activityConfig: ActivityConfig,
    private val entity: TextResultFeedbackEntity,
    private val sentenceAudioEntity: AudioPlayerEntity,
    private val holder: CompletableAction?
) : RetryAgent<List<TextResultFeedbackView.FeedbackItem>>(
        activityConfig.retryCount,
        activityConfig.coinCount
) {
    override fun getName(): String = "dictation_answer_result_feedback_agent"

    override fun onFinishOutput() {
        val dismissed = sentenceAudioEntity.dismiss().toCompletable()
        val stopped = sentenceAudioEntity.stop()
        val outcome = result
        // Success calls deselect and Failure calls select, both with the feedback items; any other
        // result adds no marking step.
        val feedback : Completable = when (outcome) {
            is Outcome.Success -> entity.deselect(result.value).toCompletable()
            is Outcome.Failure -> entity.select(result.value).toCompletable()
            else -> Completable.complete()
        }
        // mergeDelayError runs the three steps together and waits for all of them before show, and
        // feedbackDone runs from onCompleted of the combined chain.
        Completable.mergeDelayError(dismissed, stopped, feedback)
                .andThen(entity.show().toCompletable())
                .subscribe(object : LoggingCompletableSubscriber() {
                    override fun onCompleted() {
                        feedbackDone()
                    }
                })
    }

    override fun createFeedbackAction(): CompletableAction? = holder
}

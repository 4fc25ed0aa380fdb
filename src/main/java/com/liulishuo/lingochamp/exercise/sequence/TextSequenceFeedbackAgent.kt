/*
 * Handles the feedback step on top of the common feedback agent, which gets the retry and coin
 * counts from the config. When right/wrong feedback is enabled, a failure may make the presenter
 * show the correct answer before the common output runs. Otherwise the agent only shifts the
 * options back and then ends feedback. The right-answer sound is replaced by a Completable that
 * completes at once.
 */
package com.liulishuo.lingochamp.exercise.sequence

import rx.completable.CompletableAction
import answer.model.Outcome
import com.liulishuo.lingochamp.exercise.base.SoundEffectManager
import com.liulishuo.lingochamp.exercise.base.agent.CommonFeedbackAgent
import com.liulishuo.lingochamp.exercise.base.data.ActivityConfig
import sequence.TextSequencePresenter
import rx.Completable
import common.Logger

class TextSequenceFeedbackAgent(
    private val entity: TextSequencePresenter,
    private val activityConfig: ActivityConfig,
    soundEffectManager: SoundEffectManager,
    tracker: CompletableAction?
) : CommonFeedbackAgent<List<String>>(
    entity,
    activityConfig.retryCount,
    activityConfig.coinCount,
    soundEffectManager,
    tracker
) {
    override fun onFinishOutput() {
        Logger.d("TextSequenceFragment", "feedback result: %s", result)
        if (activityConfig.hasRightOrWrongFeedback) {
            if (result is Outcome.Failure<*>) {
                // The answer is shown only for a failure where attempts equals retryCount and
                // neither shouldTR nor needActivityTips is set.
                val doNotShowAnswer = attempts != activityConfig.retryCount ||
                        activityConfig.shouldTR ||
                        activityConfig.needActivityTips
                entity.setShowingFeedback(!doNotShowAnswer)
            }
            super.onFinishOutput()
        } else {
            // Without right/wrong feedback, the common output is skipped and feedback ends once
            // the options have shifted back.
            entity.shiftOptions().subscribe {
                super.finishFeedback()
            }
        }
    }

    override fun getName(): String = "text_sequence_feedback_agent"
    override fun needsAdditionFeedback(): Boolean {
        return activityConfig.hasRightOrWrongFeedback
    }

    override fun playRightSound(): Completable = Completable.complete()
}

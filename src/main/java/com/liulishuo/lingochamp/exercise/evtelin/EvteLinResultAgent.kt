/*
 * Sends right/wrong feedback for the sentence-ordering presenter through the common feedback
 * agent, using the retry and coin counts from the config. Before finishing, a failed result may
 * mark the presenter pending.
 */
package com.liulishuo.lingochamp.exercise.evtelin

import rx.completable.CompletableAction
import answer.model.Outcome
import com.liulishuo.lingochamp.exercise.base.SoundEffectManager
import com.liulishuo.lingochamp.exercise.base.agent.CommonFeedbackAgent
import com.liulishuo.lingochamp.exercise.base.data.ActivityConfig
import evtelin.EvteLinPresenter

internal class EvteLinResultAgent(
    private val entity: EvteLinPresenter,
    private val activityConfig: ActivityConfig,
    soundEffectManager: SoundEffectManager,
    action: CompletableAction?
) : CommonFeedbackAgent<Boolean>(entity, activityConfig.retryCount, activityConfig.coinCount, soundEffectManager, action) {

    override fun getName(): String = "sentence_result_feedback_agent"

    override fun onFinishOutput() {
        if (activityConfig.hasRightOrWrongFeedback) {
            if (result is Outcome.Failure) {
                // Pending is true only when neither activity tips nor TR are configured to follow
                // the failure.
                entity.setPending(!activityConfig.needActivityTips && !activityConfig.shouldTR)
            }
            super.onFinishOutput()
        } else {
            super.onFinishOutput()
        }
    }
}

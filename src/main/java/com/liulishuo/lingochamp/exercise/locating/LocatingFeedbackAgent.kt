/*
 * Provides the locating result feedback agent. It passes every constructor argument unchanged to
 * CommonFeedbackAgent, typed with Int like the Outcome that LocatingResponseAgent.createResult
 * returns, and overrides only the agent name.
 */
package com.liulishuo.lingochamp.exercise.locating

import app.locating.LocatingGuidePresenter
import com.liulishuo.lingochamp.exercise.base.SoundEffectManager
import com.liulishuo.lingochamp.exercise.base.agent.CommonFeedbackAgent
import rx.completable.CompletableAction

internal class LocatingFeedbackAgent(
        entity: LocatingGuidePresenter,
        retryCount: Int,
        coinCount: Int,
        soundEffectManager: SoundEffectManager,
        primaryTracker: CompletableAction?
) : CommonFeedbackAgent<Int>(entity, retryCount, coinCount, soundEffectManager, primaryTracker) {
    override fun getName(): String = "locating_result_feedback_agent"
}

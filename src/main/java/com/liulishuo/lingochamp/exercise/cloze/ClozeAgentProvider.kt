/*
 * Supplies the cloze exercise's agents to the AgentFactory base. It ties them to one shared
 * ClozePresenter and to the hosting ClozeFragment's data, config, trackers and sound effect
 * manager. Every getter builds a new agent on each call and reads the fragment only at that time,
 * so the fragment must already be attached.
 */
package com.liulishuo.lingochamp.exercise.cloze

import app.cloze.ClozePresenter
import com.liulishuo.lingochamp.cccore.agent.AgentFactory
import com.liulishuo.lingochamp.exercise.base.agent.ActivityTipsAgent
import com.liulishuo.lingochamp.exercise.base.agent.CommonRollbackAgent
import com.liulishuo.lingochamp.exercise.base.agent.CommonShowAgent
import com.liulishuo.lingochamp.exercise.base.agent.MutilFeedbackAgent
import com.liulishuo.lingochamp.exercise.base.agent.TeacherResponseAgent
import com.liulishuo.lingochamp.exercise.base.entity.AudioPlayerEntity
import com.liulishuo.lingochamp.exercise.base.entity.SubmitButtonController

internal class ClozeAgentProvider(
    private val presenter: ClozePresenter,
    private val fragment: ClozeFragment,
    private val submitController: SubmitButtonController,
    private val entity: AudioPlayerEntity?
) : AgentFactory() {

    /**
     * requireActivity throws IllegalStateException if the fragment is not attached. The tip list
     * is whatever the fragment's data carries, and ClozeData.create leaves it null.
     */
    override fun getCourseAgent(): ActivityTipsAgent =
        ActivityTipsAgent(
            fragment.requireActivity(),
            fragment.data.tipSentenceList,
            1,
            fragment.activityId
        )

    /**
     * ClozeAnswerAgent calls bindResult on the presenter in its constructor, so each call binds
     * the presenter again.
     */
    override fun getMediaAgent(): ClozeAnswerAgent {
        return ClozeAnswerAgent(presenter)
    }

    /**
     * The List<Int> type matches ClozeSubmitAgent's outcomes, which carry the indices of the wrong
     * blanks.
     */
    override fun getResultFeedbackAgent(): MutilFeedbackAgent<List<Int>> =
        MutilFeedbackAgent(
            presenter,
            fragment.activityConfig.retryCount,
            fragment.activityConfig.coinCount,
            fragment.exerciseContext.soundEffectManager,
            fragment.primaryTracker
        )

    override fun getPlayerAgent(): ClozeRocketAgent =
        ClozeRocketAgent(fragment.data, fragment.requireActivity())

    override fun getDownloadAgent(): CommonRollbackAgent =
        CommonRollbackAgent(
            presenter,
            fragment.activityConfig,
            fragment.exerciseContext.soundEffectManager
        )

    override fun getChainAgent(): CommonShowAgent =
        CommonShowAgent(presenter, fragment.secondaryTracker)

    override fun getAudioAgent(): TeacherResponseAgent =
        TeacherResponseAgent(fragment.activityId, presenter, submitController, entity)

}

/*
 * Hosts the locating exercise screen. setupViews looks up views in the inflated layout and builds
 * the LocatingGuidePresenter, the question audio player, an optional tr audio player and the
 * submit button controller. These all go into an AgentProvider, which LocatingResponseAgent wraps
 * and the fragment registers as its adapter. Every agent the provider creates therefore works with
 * the same presenter and player instances. The provider's properties read the fragment on each
 * access instead of caching values.
 */
package com.liulishuo.lingochamp.exercise.locating

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.locating.LocatingGuidePresenter
import com.liulishuo.lingochamp.cccore.agent.AgentFactory
import com.liulishuo.lingochamp.exercise.base.SoundEffectManager
import com.liulishuo.lingochamp.exercise.base.agent.ActivityTipsAgent
import com.liulishuo.lingochamp.exercise.base.agent.CommonRollbackAgent
import com.liulishuo.lingochamp.exercise.base.agent.GuideAgent
import com.liulishuo.lingochamp.exercise.base.agent.TipSentence
import com.liulishuo.lingochamp.exercise.base.data.ActivityConfig
import com.liulishuo.lingochamp.exercise.base.entity.AudioPlayerEntity
import com.liulishuo.lingochamp.exercise.base.entity.SubmitButtonController
import com.liulishuo.lingochamp.exercise.base.ui.BaseCCFragment
import com.liulishuo.lingochamp.exercise.base.ui.view.audioplayer.PrettyCircleAudioPlayerAdapter
import com.liulishuo.lingochamp.exercise.locating.widget.LocatingLayout
import com.liulishuo.lingochamp.ui.widget.PrettyCircleAudioPlayer
import res.LayoutIds
import res.ViewIds

class LocatingFragment : BaseCCFragment<LocatingData>() {
    companion object Factory {
        fun create(locatingData: LocatingData, activityConfig: ActivityConfig): LocatingFragment =
                LocatingFragment().also {
                    it.putLessonArguments(locatingData, activityConfig)
                }
    }

    override val layoutRes: Int get() = LayoutIds.fragmentLocating

    override fun setupViews() {
        val titleView = findView<View>(ViewIds.locatingTitle)
        val container = findView<LocatingLayout>(ViewIds.locatingLayout)
        container.activityConfig = activityConfig
        val circleAudioPlayerView = findView<PrettyCircleAudioPlayer>(ViewIds.audioPlayer)

        // contentView is asserted non-null, so this must run only after the layout has been
        // inflated.
        val presenter = LocatingGuidePresenter(data, contentView!!, titleView, container, lifecycle)

        val playerEntity = AudioPlayerEntity(
            requireActivity(),
            lifecycle,
            data.audioPath,
            PrettyCircleAudioPlayerAdapter(circleAudioPlayerView),
            activityConfig.canRedoReadQuestion
        )

        val submitButtonController = SubmitButtonController((findView<View>(ViewIds.submitButton)))

        // Created only when the data has a tr audio path; otherwise LocatingTrAgent receives null.
        val resultFeedbackEntity = data.trAudioPath?.let {
            AudioPlayerEntity(requireContext(), lifecycle, it)
        }

        // The presenter goes to most of the agents the provider builds, so it is the shared point
        // where showing, answering, feedback and guide agents meet.
        val agentProvider = AgentProvider(presenter, playerEntity, this, resultFeedbackEntity, submitButtonController)

        // LocatingResponseAgent takes the provider as its AgentFactory and checks answers against
        // data.answerIndex.
        registerAdapter(LocatingResponseAgent(agentProvider, activityId, activityConfig, data))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    internal class AgentProvider(
        private val locatingEntity: LocatingGuidePresenter,
        private val playerEntity: AudioPlayerEntity,
        private val fragment: LocatingFragment,
        private val resultFeedbackEntity: AudioPlayerEntity?,
        private val submitButtonController: SubmitButtonController
    ) : AgentFactory() {

        /**
         * Computed from the fragment on each access, so values follow its current state; context
         * throws through requireActivity if the fragment is detached.
         */
        private val activityId: String
            get() = fragment.activityId
        private val context: FragmentActivity
            get() = fragment.requireActivity()
        private val activityConfig: ActivityConfig
            get() = fragment.activityConfig
        private val locatingData: LocatingData
            get() = fragment.data
        private val coinCount: Int
            get() = activityConfig.coinCount
        private val soundEffectManager: SoundEffectManager
            get() = fragment.exerciseContext.soundEffectManager

        private val secondaryTracker
            get() = fragment.secondaryTracker
        private val primaryTracker
            get() = fragment.primaryTracker

        /**
         * Each get method builds a new agent on every call. The rollback agent and the feedback
         * agent share activityConfig.retryCount.
         */
        override fun getDownloadAgent(): CommonRollbackAgent = CommonRollbackAgent(
            locatingEntity, soundEffectManager, activityConfig.retryCount)

        override fun getChainAgent() = LocatingShowAgent(locatingEntity, playerEntity, secondaryTracker)

        override fun getCourseAgent(): ActivityTipsAgent {
            val tipSentences = TipSentence.createSentences(locatingData.tips)
            return ActivityTipsAgent(context, tipSentences, 1, activityId)
        }

        override fun getAudioAgent() = LocatingTrAgent(resultFeedbackEntity, locatingEntity, submitButtonController, activityId)

        override fun getMediaAgent(): LocatingAnswerAgent = LocatingAnswerAgent(locatingEntity)

        override fun getNextAgent(): GuideAgent {
            return GuideAgent(locatingEntity, "Locating")
        }

        override fun getScoreAgent() = LocatingReadQuestionAgent(playerEntity, activityConfig)

        /**
         * primaryTracker goes to the feedback agent, while secondaryTracker goes to
         * LocatingShowAgent.
         */
        override fun getResultFeedbackAgent(): LocatingFeedbackAgent =
            LocatingFeedbackAgent(locatingEntity, activityConfig.retryCount, coinCount, soundEffectManager, primaryTracker)

        override fun getPlayerAgent() = LocatingRocketAgent(locatingData, context)
    }
}

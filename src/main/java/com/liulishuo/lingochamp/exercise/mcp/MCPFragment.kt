/*
 * Shows a multiple-choice picture question held in MCPData. setupViews finds the views and wraps
 * them in entities: the picture options, a player for the question audio, an optional player for
 * trAudioPath and the submit button. It hands these entities to agents through an anonymous
 * AgentFactory, and then registers a McpResultAgent that receives that factory. Several agents get
 * the same PictureOptionsEntity and question player, so they all act on one shared selection and
 * one shared player state.
 */
package com.liulishuo.lingochamp.exercise.mcp

import com.liulishuo.lingochamp.cccore.agent.AgentFactory
import com.liulishuo.lingochamp.exercise.base.agent.ActivityTipsAgent
import com.liulishuo.lingochamp.exercise.base.agent.CommonRollbackAgent
import com.liulishuo.lingochamp.exercise.base.agent.OptionAnswerAgent
import com.liulishuo.lingochamp.exercise.base.agent.TipSentence
import com.liulishuo.lingochamp.exercise.base.data.ActivityConfig
import com.liulishuo.lingochamp.exercise.base.entity.AudioPlayerEntity
import com.liulishuo.lingochamp.exercise.base.entity.SubmitButtonController
import com.liulishuo.lingochamp.exercise.base.ui.BaseCCFragment
import com.liulishuo.lingochamp.exercise.base.ui.view.audioplayer.PrettyCircleAudioPlayerAdapter
import com.liulishuo.lingochamp.exercise.mcp.agent.OptionFeedbackAgent
import com.liulishuo.lingochamp.ui.widget.PrettyCircleAudioPlayer
import res.LayoutIds
import res.ViewIds

class MCPFragment : BaseCCFragment<MCPData>() {

    companion object Factory {
        /**
         * Build the fragment through this factory so that putLessonArguments runs on the new
         * instance before it is returned.
         */
        fun create(data: MCPData, config: ActivityConfig): BaseCCFragment<*> {
            return MCPFragment().apply {
                putLessonArguments(data, config)
            }
        }
    }

    override val layoutRes: Int
        get() = LayoutIds.fragmentMcp

    /**
     * Uses requireView, so it must only run once the fragment's view exists.
     */
    override fun setupViews() {
        val pictureView = requireView().findViewById<PictureOptionsView>(ViewIds.pictureOptions)
        val audioPlayer = requireView().findViewById<PrettyCircleAudioPlayer>(ViewIds.audioPlayer)
        // Only one PictureOptionsEntity is created, and its constructor shuffles data.options in
        // place.
        val pictureOptionsEntity = PictureOptionsEntity(data, pictureView)
        // canRedoReadQuestion from the config is passed to the question audio player.
        val rightAudioPlayerEntity = AudioPlayerEntity(requireActivity(), lifecycle,
                data.questionAudioPath,
                PrettyCircleAudioPlayerAdapter(audioPlayer),
                activityConfig.canRedoReadQuestion
        )
        // Null when the data has no trAudioPath; McpTeacherResponseAgent then receives null.
        val trPlayerEntity = data.trAudioPath?.let {
            AudioPlayerEntity(
                    requireContext(),
                    lifecycle,
                    it
            )
        }

        val submitButton = SubmitButtonController(requireView().findViewById(ViewIds.submitButton))

        // Each override constructs a new agent on every call, while all of them share the entities
        // built above.
        val agentFactory = object : AgentFactory() {
            override fun getAudioAgent(): McpTeacherResponseAgent = McpTeacherResponseAgent(
                        activityId,
                        pictureOptionsEntity,
                        rightAudioPlayerEntity,
                        submitButton,
                        trPlayerEntity
                )

            override fun getChainAgent(): McpShowAgent = McpShowAgent(
                        pictureOptionsEntity,
                        rightAudioPlayerEntity,
                        secondaryTracker
                )

            // data.tips may be null, since MCPData.create always leaves it null.
            override fun getCourseAgent(): ActivityTipsAgent = ActivityTipsAgent(requireActivity(),
                        TipSentence.createSentences(data.tips)
                        , 1, activityId)

            // The same retryCount goes to this agent and to the result feedback agent.
            override fun getDownloadAgent(): CommonRollbackAgent = CommonRollbackAgent(pictureOptionsEntity,
                        exerciseContext.soundEffectManager, activityConfig.retryCount)

            override fun getMediaAgent(): OptionAnswerAgent = OptionAnswerAgent(pictureOptionsEntity, rightAudioPlayerEntity)

            override fun getPlayerAgent(): McpRocketAgent = McpRocketAgent(data, requireActivity())

            override fun getResultFeedbackAgent(): OptionFeedbackAgent = OptionFeedbackAgent(pictureOptionsEntity, activityConfig.hasRightOrWrongFeedback,
                        activityConfig.retryCount,
                        activityConfig.coinCount,
                        exerciseContext.soundEffectManager,
                        primaryTracker
                )
            override fun getScoreAgent(): McpReadQuestionAgent = McpReadQuestionAgent(data, rightAudioPlayerEntity, activityConfig)

        }

        // The agents come into use through this registered agent, which receives agentFactory.
        registerAdapter(
                McpResultAgent(data, activityId, agentFactory, activityConfig)
        )
    }

}

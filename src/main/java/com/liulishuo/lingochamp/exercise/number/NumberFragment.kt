/*
 * Builds the number-matching exercise screen. A companion factory stores the lesson data and
 * config, and setupViews wires the layout's views into presenter and audio entities. Those
 * entities go into a private AgentFactory, which gives each agent slot its own agent, all sharing
 * the same grid presenter, audio entity and fragment. The factory and data are then registered
 * through NumberAnswerHandler, which grades answers and builds the output. setupViews reads data,
 * activityConfig and requireView, so it needs the arguments set and the view created.
 */
package com.liulishuo.lingochamp.exercise.number

import android.view.View
import app.exercise.number.NumberGridPresenter
import com.liulishuo.lingochamp.cccore.agent.AgentFactory
import com.liulishuo.lingochamp.exercise.base.agent.ActivityTipsAgent
import com.liulishuo.lingochamp.exercise.base.agent.CommonFeedbackAgent
import com.liulishuo.lingochamp.exercise.base.agent.CommonReadQuestionAgent
import com.liulishuo.lingochamp.exercise.base.agent.CommonRollbackAgent
import com.liulishuo.lingochamp.exercise.base.agent.OptionAnswerAgent
import com.liulishuo.lingochamp.exercise.base.agent.TipSentence
import com.liulishuo.lingochamp.exercise.base.data.ActivityConfig
import com.liulishuo.lingochamp.exercise.base.entity.AudioPlayerEntity
import com.liulishuo.lingochamp.exercise.base.entity.SentencePresenterEntity
import com.liulishuo.lingochamp.exercise.base.entity.SubmitButtonController
import com.liulishuo.lingochamp.exercise.base.ui.BaseCCFragment
import com.liulishuo.lingochamp.exercise.base.ui.view.audioplayer.PrettyCircleAudioPlayerAdapter
import com.liulishuo.lingochamp.exercise.number.widget.NumberGridOptionView
import com.liulishuo.lingochamp.ui.widget.PrettyCircleAudioPlayer
import com.liulishuo.lingochamp.ui.widget.SingleCenterTextView
import res.LayoutIds
import res.ViewIds
import exercise.number.NumberShowAgent
import exercise.number.NumberTrAgent

class NumberFragment : BaseCCFragment<NumberGridOptionData>() {
    companion object {
        /**
         * Creates the fragment and stores data and config with putLessonArguments before returning
         * it.
         */
        fun create(
            data: NumberGridOptionData,
            activityConfig: ActivityConfig
        ): BaseCCFragment<*> {
            return NumberFragment().apply {
                putLessonArguments(data, activityConfig)
            }
        }
    }

    /**
     * Only delegates to the superclass; no extra teardown happens here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun setupViews() {
        // The same exercise_text view also goes to NumberGridPresenter below, so both hold one
        // text view.
        val sentenceEntity = SentencePresenterEntity(
            data.numberStr,
            requireView().findViewById<SingleCenterTextView>(ViewIds.exercise_text),
            activityConfig
        )
        // Passes canRedoReadQuestion from the config as the entity's playing flag.
        val audioEntity =
            AudioPlayerEntity(
                requireContext(),
                lifecycle,
                data.audioPath,
                PrettyCircleAudioPlayerAdapter(requireView().findViewById<PrettyCircleAudioPlayer>(ViewIds.exercise_audio_player_number)),
                playing = activityConfig.canRedoReadQuestion
            )
        // setOptions runs once here with the data's options, before any agent is built on the
        // presenter.
        val numberGridPresenter = NumberGridPresenter(
            requireView().findViewById<NumberGridOptionView>(ViewIds.exercise_content_numbers),
            requireView().findViewById<SingleCenterTextView>(ViewIds.exercise_text)
        ).also { numberGridOptionEntity ->
            numberGridOptionEntity.setOptions(data.options)
        }
        val submitButtonController = SubmitButtonController(
            requireView().findViewById<View>(ViewIds.exercise_btn_submit)
        )
        // Null when the data has no tr audio URL, and NumberTrAgent then receives a null entity.
        val trAudioEntity = data.trAudioUrl?.let {
            AudioPlayerEntity(requireContext(), lifecycle, it)
        }
        // Every agent this provider builds shares one presenter, one main audio entity and this
        // fragment.
        val chain = NumberAgentProvider(
            sentenceEntity,
            audioEntity,
            numberGridPresenter,
            this,
            submitButtonController,
            trAudioEntity
        )
        // chain is passed as the handler's AgentFactory, which links grading to these agents.
        registerAdapter(
            NumberAnswerHandler(
                data,
                activityId,
                chain,
                activityConfig
            )
        )
    }

    override val layoutRes: Int get() = LayoutIds.q_cc_number_matching

    /**
     * Maps each AgentFactory slot to a concrete agent. Each getter builds a new agent on every
     * call, so agents share state only through the entities passed in.
     */
    private class NumberAgentProvider(
        private val sentenceEntity: SentencePresenterEntity,
        val audioEntity: AudioPlayerEntity,
        private val numberGridOptionsEntity: NumberGridPresenter,
        val fragment: NumberFragment,
        val submitButtonController: SubmitButtonController,
        private val trAudioEntity: AudioPlayerEntity?
    ) : AgentFactory() {
        override fun getCourseAgent(): ActivityTipsAgent {
            // Tips come from fragment.data.tips, which fromActivity leaves null.
            return ActivityTipsAgent(fragment.requireActivity(), TipSentence.createSentences(fragment.data.tips), 1, extraId = fragment.activityId)
        }

        override fun getMediaAgent(): OptionAnswerAgent {
            // Answers are taken from the grid presenter, together with the main audio entity.
            return OptionAnswerAgent(numberGridOptionsEntity, audioEntity)
        }

        override fun getScoreAgent(): CommonReadQuestionAgent {
            return CommonReadQuestionAgent(audioEntity, fragment.activityConfig)
        }

        override fun getResultFeedbackAgent(): CommonFeedbackAgent<Int> {
            // Feedback uses the config's retry and coin counts, plus the fragment's sound effects
            // and primary tracker.
            return CommonFeedbackAgent(numberGridOptionsEntity, fragment.activityConfig.retryCount, fragment.activityConfig.coinCount, fragment.exerciseContext.soundEffectManager, fragment.primaryTracker)
        }

        override fun getPlayerAgent(): NumberRocketAgent {
            // The rocket agent can set the right answer on the grid, as NumberRocketAgent shows.
            return NumberRocketAgent(numberGridOptionsEntity, fragment.data, fragment.requireActivity())
        }

        override fun getDownloadAgent(): CommonRollbackAgent {
            return CommonRollbackAgent(
                entity = numberGridOptionsEntity,
                activityConfig = fragment.activityConfig,
                soundEffectManager = fragment.exerciseContext.soundEffectManager
            )
        }

        override fun getChainAgent(): NumberShowAgent {
            // The show agent gets the sentence, audio and grid, and reports to the secondary
            // tracker.
            return NumberShowAgent(
                sentenceEntity,
                audioEntity,
                numberGridOptionsEntity,
                fragment.secondaryTracker
            )
        }

        /**
         * gridPosition is an option id, which fromActivity sets to the answer's index.
         */
        override fun getAudioAgent(): NumberTrAgent {
            // This agent also drives the submit button and may receive a null trAudioEntity.
            return NumberTrAgent(
                activityId = fragment.activityId,
                numberGridOptionsEntity = numberGridOptionsEntity,
                gridPosition = fragment.data.rightAnswerOptionId,
                audioPlayerEntity = audioEntity,
                textSubmitEntity = submitButtonController,
                entity = trAudioEntity,
                activityConfig = fragment.activityConfig
            )
        }
    }
}

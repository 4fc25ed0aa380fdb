/*
 * Hosts the bubble exercise screen. setupViews looks up the views and builds one audio player
 * entity and one word-stem entity from the lesson data. It passes both to a BubbleAgentFactory,
 * which goes into the BubbleJudgeAgent it registers. The factory fills each agent slot with a
 * bubble-specific or common agent, all built on these same entity instances. Instances come from
 * newInstance, which attaches the lesson data and config before the fragment is used.
 */
package com.liulishuo.lingochamp.exercise.bubble

import android.view.View
import android.widget.TextView
import com.liulishuo.lingochamp.cccore.agent.chain.ReadQuestionChain
import com.liulishuo.lingochamp.exercise.base.agent.CommonFeedbackAgent
import com.liulishuo.lingochamp.exercise.base.agent.CommonReadQuestionAgent
import com.liulishuo.lingochamp.exercise.base.agent.CommonRollbackAgent
import com.liulishuo.lingochamp.exercise.base.agent.CommonShowAgent
import com.liulishuo.lingochamp.exercise.base.data.ActivityConfig
import com.liulishuo.lingochamp.exercise.base.entity.AudioPlayerEntity
import com.liulishuo.lingochamp.exercise.base.entity.SubmitButtonController
import com.liulishuo.lingochamp.exercise.base.entity.WordStemEntity
import com.liulishuo.lingochamp.exercise.base.entity.view.WordsStemConstraintLayout
import com.liulishuo.lingochamp.exercise.base.ui.BaseCCFragment
import com.liulishuo.lingochamp.exercise.base.ui.view.audioplayer.PrettyCircleAudioPlayerAdapter
import com.liulishuo.lingochamp.ui.widget.PrettyCircleAudioPlayer
import res.LayoutIds
import common.R
import res.ViewIds

class BubbleFragment : BaseCCFragment<BubbleData>() {

    /**
     * Each getter builds a new agent and reads fragment properties at call time. They must
     * therefore run while the fragment has its data and config and is attached, since
     * requireActivity throws otherwise.
     */
    class BubbleAgentFactory(
        private val wordStemEntity: WordStemEntity,
        private val fragment: BubbleFragment,
        private val audioPlayerEntity: AudioPlayerEntity,
        private val submitEntity: SubmitButtonController
    ) : com.liulishuo.lingochamp.cccore.agent.AgentFactory() {

        /**
         * The score slot is filled by a read-question agent over the shared audio player entity.
         */
        override fun getScoreAgent(): ReadQuestionChain {
            return CommonReadQuestionAgent(audioPlayerEntity, fragment.activityConfig)
        }

        override fun getMediaAgent(): BubbleAnswerAgent {
            return BubbleAnswerAgent(wordStemEntity, audioPlayerEntity)
        }

        override fun getResultFeedbackAgent(): CommonFeedbackAgent<Unit> {
            return CommonFeedbackAgent(
                wordStemEntity,
                fragment.activityConfig.retryCount,
                fragment.activityConfig.coinCount,
                fragment.exerciseContext.soundEffectManager,
                fragment.primaryTracker
            )
        }

        /**
         * The player slot gets BubbleRockAgent, which needs the lesson data to produce the
         * all-correct answer.
         */
        override fun getPlayerAgent(): BubbleRockAgent {
            return BubbleRockAgent(wordStemEntity, fragment.data, fragment.requireActivity())
        }

        override fun getDownloadAgent(): CommonRollbackAgent {
            return CommonRollbackAgent(
                wordStemEntity,
                fragment.activityConfig,
                fragment.exerciseContext.soundEffectManager
            )
        }

        override fun getChainAgent(): CommonShowAgent {
            return CommonShowAgent(wordStemEntity, fragment.secondaryTracker)
        }

        /**
         * The audio slot gets the teacher response agent, which shows the translation before
         * continuing playback.
         */
        override fun getAudioAgent(): BubbleTeacherResponseAgent {
            return BubbleTeacherResponseAgent(fragment.activityId, wordStemEntity, submitEntity)
        }
    }

    override fun setupViews() {
        val audioPlayer = requireView().findViewById<PrettyCircleAudioPlayer>(ViewIds.audioPlayer)
        // The last argument comes from activityConfig.canRedoReadQuestion; this one player entity
        // is shared by the word-stem entity and the factory's agents.
        val audioPlayerEntity = AudioPlayerEntity(
            requireContext(),
            lifecycle,
            data.audioPath,
            PrettyCircleAudioPlayerAdapter(audioPlayer),
            activityConfig.canRedoReadQuestion
        )

        val questionTip = getString(R.string.bubble_tip)
        val wordStemsContainer =
            requireView().findViewById<WordsStemConstraintLayout>(ViewIds.wordsContainer)
        val submitButton = requireView().findViewById<View>(ViewIds.submitButton)
        val questionTextView = requireView().findViewById<TextView>(ViewIds.questionText)
        // The same tip string is passed for both tip parameters.
        val wordStemEntity = WordStemEntity(
            audioPlayerEntity,
            wordStemsContainer,
            submitButton,
            questionTextView,
            data.stems,
            questionTip,
            questionTip
        )
        // Looks up the same submit button view again, this time for the controller handed to the
        // teacher response agent.
        val submitEntity = createSubmitEntity()
        val factory = BubbleAgentFactory(wordStemEntity, this, audioPlayerEntity, submitEntity)
        registerAdapter(BubbleJudgeAgent(data, activityId, factory, activityConfig))
    }

    private fun createSubmitEntity(): SubmitButtonController {
        return SubmitButtonController(requireView().findViewById(ViewIds.submitButton))
    }

    override val layoutRes: Int get() {
        return LayoutIds.bubbleFragment
    }

    companion object {
        /**
         * The fragment is created empty and gets its data and config through putLessonArguments.
         */
        fun newInstance(data: BubbleData, activityConfig: ActivityConfig): BaseCCFragment<*> {
            return BubbleFragment().apply {
                putLessonArguments(data, activityConfig)
            }
        }
    }
}

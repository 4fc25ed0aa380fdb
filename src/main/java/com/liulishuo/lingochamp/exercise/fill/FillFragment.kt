/*
 * Hosts the fill exercise screen. setupViews finds the answer area and continue button, wraps them
 * in entities, and hands an AgentFactory to a FillAgent registered on the fragment. One
 * FillAnswerAreaEntity is shared by the answer, feedback, rocket, rollback, show and teacher
 * response agents, so state changes made through it by one agent are seen by the others. The
 * companion also provides getCheckedWords, which gives the expected answer, and newInstance.
 */
package com.liulishuo.lingochamp.exercise.fill

import android.view.View
import com.liulishuo.lingochamp.cccore.agent.AgentFactory
import com.liulishuo.lingochamp.exercise.base.agent.ActivityTipsAgent
import com.liulishuo.lingochamp.exercise.base.agent.CommonFeedbackAgent
import com.liulishuo.lingochamp.exercise.base.agent.CommonRollbackAgent
import com.liulishuo.lingochamp.exercise.base.agent.CommonShowAgent
import com.liulishuo.lingochamp.exercise.base.agent.TeacherResponseAgent
import com.liulishuo.lingochamp.exercise.base.data.ActivityConfig
import com.liulishuo.lingochamp.exercise.base.entity.AudioPlayerEntity
import com.liulishuo.lingochamp.exercise.base.entity.SubmitButtonController
import com.liulishuo.lingochamp.exercise.base.ui.BaseCCFragment
import com.liulishuo.lingochamp.exercise.fill.entity.FillAnswerAreaEntity
import com.liulishuo.lingochamp.exercise.fill.widget.FillAnswerAreaView
import res.LayoutIds
import res.ViewIds

class FillFragment: BaseCCFragment<FillData>() {
    override val layoutRes: Int = LayoutIds.fragmentFill

    companion object {
        /**
         * Returns the text of each word whose blank flag is set, keeping their order in
         * info.words; for words a, b (blank) and c (blank) it returns [b, c].
         */
        fun getCheckedWords(data: FillData): List<String> {
            val list: MutableList<String> = ArrayList()
            data.info.words.filter { it.blank }.forEach {
                list.add(it.text)
            }
            return list
        }

        /**
         * Stores data and activityConfig as lesson arguments on a new fragment.
         */
        fun newInstance(
            data: FillData, activityConfig: ActivityConfig
        ): FillFragment =
            FillFragment().apply { putLessonArguments(data, activityConfig) }
    }


    override fun setupViews() {
        val answerArea = requireView().findViewById<FillAnswerAreaView>(ViewIds.fillAnswerArea).also {
            it.setActivityConfig(activityConfig)
        }
        val answerEntity = FillAnswerAreaEntity(answerArea, activityConfig)
        answerEntity.setData(data.info)

        val continueBtn = requireView().findViewById<View>(ViewIds.continueButton)

        val continueEntity = SubmitButtonController(continueBtn)

        // Audio is optional: without an audioPath no player is made, and the teacher response
        // agent receives null.
        val audioEntity: AudioPlayerEntity? = data.audioPath?.let {
            AudioPlayerEntity(requireContext(), lifecycle, it)
        }

        // Each override creates a new agent on every call, wired to the entities built above and
        // to the fragment's config, sound effects and trackers.
        val factory = object : AgentFactory() {
            override fun getCourseAgent(): ActivityTipsAgent {
                return ActivityTipsAgent(
                    requireActivity(), data.tipSentences, 1, activityId
                )
            }

            override fun getMediaAgent(): FillAnswerAgent {
                return FillAnswerAgent(answerEntity)
            }

            // Feedback is typed on List<Int> answers and uses the config's retry and coin counts.
            override fun getResultFeedbackAgent(): CommonFeedbackAgent<List<Int>> {
                return CommonFeedbackAgent(
                    answerEntity,
                    activityConfig.retryCount,
                    activityConfig.coinCount,
                    exerciseContext.soundEffectManager,
                    primaryTracker
                )
            }

            override fun getPlayerAgent(): FillRocketAgent {
                return FillRocketAgent(data, requireActivity(), answerEntity)
            }

            override fun getDownloadAgent(): CommonRollbackAgent {
                return CommonRollbackAgent(answerEntity, activityConfig, exerciseContext.soundEffectManager)
            }

            override fun getChainAgent(): CommonShowAgent {
                return CommonShowAgent(answerEntity, secondaryTracker)
            }

            override fun getAudioAgent(): TeacherResponseAgent {
                return TeacherResponseAgent(activityId, answerEntity, continueEntity, audioEntity)
            }
        }

        registerAdapter(FillAgent(factory, data, activityId, activityConfig))
    }

}

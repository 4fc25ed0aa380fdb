/*
 * Builds the multiple-choice exercise screen. setupViews wraps each view of the layout in an
 * entity: pictures, question sentence, text options, passage button, optional question audio,
 * question animator, submit button and optional teacher-response audio. It then hands these
 * entities to an anonymous AgentFactory whose getters build the MCQ agents on demand. Several
 * agents receive the same entity instances, above all textOptionsEntity, so selection, reveal and
 * rollback act on one options group. The factory goes to McqSubmitAgent, the only agent registered
 * directly, and instances come from create.
 */
package com.liulishuo.lingochamp.exercise.mcq

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.liulishuo.lingochamp.cccore.agent.AgentFactory
import com.liulishuo.lingochamp.exercise.base.agent.ActivityTipsAgent
import com.liulishuo.lingochamp.exercise.base.agent.CommonReadQuestionAgent
import com.liulishuo.lingochamp.exercise.base.agent.CommonRollbackAgent
import com.liulishuo.lingochamp.exercise.base.agent.TipSentence
import com.liulishuo.lingochamp.exercise.base.data.ActivityConfig
import com.liulishuo.lingochamp.exercise.base.entity.AudioPlayerEntity
import com.liulishuo.lingochamp.exercise.base.entity.OptionsEntity
import com.liulishuo.lingochamp.exercise.base.entity.PassageButtonEntity
import com.liulishuo.lingochamp.exercise.base.entity.PictureGroupEntity
import com.liulishuo.lingochamp.exercise.base.entity.SentencePresenterEntity
import com.liulishuo.lingochamp.exercise.base.entity.SubmitButtonController
import com.liulishuo.lingochamp.exercise.base.entity.view.PictureGroupLayout
import com.liulishuo.lingochamp.exercise.base.entity.view.TextOptionsGroupLayout
import com.liulishuo.lingochamp.exercise.base.ui.BaseCCFragment
import com.liulishuo.lingochamp.exercise.base.ui.view.audioplayer.PrettyCircleAudioPlayerAdapter
import com.liulishuo.lingochamp.exercise.mcq.entity.QuestionGroupAnimator
import com.liulishuo.lingochamp.ui.widget.PrettyCircleAudioPlayer
import res.LayoutIds
import res.ViewIds

class McqFragment : BaseCCFragment<McqData>() {

    override fun setupViews() {
        val context = requireContext()

        // A null picture list becomes an empty list, so the entity always receives a list.
        val pictureEntity = PictureGroupEntity(
            data.pictures ?: emptyList(),
            requireView().findViewById<PictureGroupLayout>(ViewIds.picture_group)
        )

        val sentenceEntity = SentencePresenterEntity(
            data.questionText,
            requireView().findViewById<TextView>(ViewIds.sentence_text),
            activityConfig
        )

        // this::onGetTrOffset is passed as a function, so the offset is read from the laid-out
        // views each time it is invoked rather than once here. It is half the question container's
        // height minus the options group height divided by the number of options: 800 / 2 − 300 /
        // 3 = 300. An empty options list makes the integer division throw.
        val textOptionsEntity = OptionsEntity(
            data.options,
            requireView().findViewById<TextOptionsGroupLayout>(ViewIds.text_options_group),
            requireView().findViewById(ViewIds.content_layout),
            this::onGetTrOffset
        )

        val passageEntity = PassageButtonEntity(
            data.passage,
            requireView().findViewById(ViewIds.passage_button)
        )

        // Audio is optional. Without questionAudio the player view is left as laid out and
        // audioEntity stays null, which the show and teacher-response agents accept but the score
        // agent does not.
        val audioEntity = data.questionAudio?.let {
            with(requireView().findViewById<PrettyCircleAudioPlayer>(ViewIds.audio_player)) {
                visibility = View.VISIBLE
                // The larger player size is used only when audio is the sole question content,
                // with no pictures and no question text.
                if (data.pictures.isNullOrEmpty() && data.questionText.isNullOrEmpty()) {
                    setSize(PrettyCircleAudioPlayer.Size.SIZE_160)
                }
            }
            AudioPlayerEntity(
                context,
                lifecycle,
                it,
                PrettyCircleAudioPlayerAdapter(requireView().findViewById(ViewIds.audio_player)),
                activityConfig.canRedoReadQuestion
            )
        }

        val questionEntity = QuestionGroupAnimator(
            requireView().findViewById(ViewIds.question_container),
            requireView().findViewById(ViewIds.content_layout),
            this::onGetTrOffset
        )

        val submitButton = SubmitButtonController(
            requireView().findViewById(ViewIds.submit_button)
        )

        // The teacher-response audio is optional too, and a null value is handed straight to
        // McqTeacherResponseAgent.
        val trAudioEntity = data.trAudio?.let {
            AudioPlayerEntity(context, lifecycle, it)
        }

        // Each getter builds a new agent on every call, and the entities captured above are the
        // state those agents share.
        val agentFactory = object : AgentFactory() {
            override fun getCourseAgent(): ActivityTipsAgent =
                ActivityTipsAgent(
                    requireActivity(),
                    TipSentence.createSentences(data.tips),
                    1,
                    activityId
                )

            override fun getMediaAgent(): McqAnswerAgent = McqAnswerAgent(textOptionsEntity)

            // audioEntity!! throws NullPointerException when the data has no questionAudio, so
            // this getter relies on being called only for questions that have audio.
            override fun getScoreAgent(): CommonReadQuestionAgent =
                CommonReadQuestionAgent(audioEntity!!, activityConfig)

            override fun getResultFeedbackAgent(): McqFeedbackAgent =
                McqFeedbackAgent(
                    textOptionsEntity,
                    audioEntity,
                    passageEntity,
                    activityConfig,
                    exerciseContext.soundEffectManager,
                    primaryTracker
                )

            override fun getPlayerAgent(): McqRockAgent {
                return McqRockAgent(
                    data = data,
                    textOptionsEntity = textOptionsEntity,
                    activity = requireActivity()
                )
            }

            override fun getDownloadAgent(): CommonRollbackAgent =
                CommonRollbackAgent(textOptionsEntity, activityConfig, exerciseContext.soundEffectManager)

            override fun getChainAgent(): McqShowAgent {
                return McqShowAgent(
                    pictureEntity,
                    sentenceEntity,
                    textOptionsEntity,
                    audioEntity,
                    passageEntity,
                    secondaryTracker
                )
            }

            override fun getAudioAgent(): McqTeacherResponseAgent {
                return McqTeacherResponseAgent(
                    activityId,
                    textOptionsEntity,
                    audioEntity,
                    questionEntity,
                    passageEntity,
                    submitButton,
                    trAudioEntity,
                    data,
                    activityConfig
                )
            }
        }

        // The submit agent receives the factory and the same activityConfig instance that the
        // other agents get.
        registerAdapter(McqSubmitAgent(data, activityId, agentFactory, activityConfig))
    }

    // Offset handed to the option and question entities for the teacher response.
    private fun onGetTrOffset(): Int =
        requireView().findViewById<LinearLayout>(ViewIds.question_container).height / 2 -
            requireView().findViewById<TextOptionsGroupLayout>(ViewIds.text_options_group).height / data.options.size

    override val layoutRes: Int
        get() = LayoutIds.fragment_mcq

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun create(
            data: McqData,
            activityConfig: ActivityConfig
        ): BaseCCFragment<*> {
            // The fragment is built with no constructor parameters, and its data and config are
            // attached through putLessonArguments.
            val fragment: BaseCCFragment<McqData> = McqFragment()
            fragment.putLessonArguments(data, activityConfig)
            return fragment
        }
    }
}

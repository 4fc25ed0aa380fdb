/*
 * Hosts the dictation exercise: setupViews looks up the layout's views, wraps them in entities and
 * wires those entities into agents, which are handed to a single registered DictationResultAgent.
 * One DictationProcessor is shared by the show, read-question, rocket and result agents. One
 * question audio entity is shared by the answer, read-question and result-feedback agents. The
 * entity builders call requireView, so they only work once the view exists.
 */
package com.liulishuo.lingochamp.exercise.dicatation

import android.view.View
import audio.AudioResourceUtil
import com.liulishuo.lingochamp.cccore.agent.AgentFactory
import com.liulishuo.lingochamp.exercise.base.data.ActivityConfig
import com.liulishuo.lingochamp.exercise.base.entity.AudioPlayerEntity
import com.liulishuo.lingochamp.exercise.base.entity.SentenceFillVacanciesAreaEntity
import com.liulishuo.lingochamp.exercise.base.entity.TextResultFeedbackEntity
import com.liulishuo.lingochamp.exercise.base.entity.PictureGroupEntity
import com.liulishuo.lingochamp.exercise.base.entity.SubmitButtonController
import com.liulishuo.lingochamp.exercise.base.entity.view.PictureGroupLayout
import com.liulishuo.lingochamp.exercise.base.entity.view.TextResultFeedbackView
import com.liulishuo.lingochamp.exercise.base.ui.BaseCCFragment
import com.liulishuo.lingochamp.exercise.base.ui.view.audioplayer.PrettyCircleAudioPlayerAdapter
import com.liulishuo.lingochamp.exercise.dicatation.entity.DictationTeacherResponseEntity
import com.liulishuo.lingochamp.ui.widget.PrettyCircleAudioPlayer
import res.LayoutIds
import res.ViewIds

class DictationFragment : BaseCCFragment<DictationData>() {

    companion object {
        /**
         * The data and config are stored on a fresh instance with putLessonArguments rather than
         * passed through a constructor.
         */
        fun newInstance(data: DictationData, config: ActivityConfig): BaseCCFragment<*> {
            return DictationFragment().apply {
                putLessonArguments(data, config)
            }
        }
    }

    override val layoutRes: Int get() {
        return LayoutIds.fragmentDictation
    }

    private fun createTeacherResponseEntity(): DictationTeacherResponseEntity {
        // The bottom submit view is given to this entity, to the sentence fill entity and to the
        // submit controller, so all three act on the same view.
        return DictationTeacherResponseEntity(
            data,
            requireView().findViewById(ViewIds.textResultFeedback),
            requireView().findViewById(ViewIds.bottomSubmit),
            requireView().findViewById(ViewIds.scrollView)
        )
    }

    private fun createConcatAudioEntity(): AudioPlayerEntity {
        val player: PrettyCircleAudioPlayer = requireView().findViewById(ViewIds.concatAudioPlayer)
        // The concat player gets one URI built from every sentence's audio in list order, and it
        // starts out not playing.
        val sentenceAudio = data.sentenceList.map {
            it.audioUrl
        }
        return AudioPlayerEntity(
            context = requireContext(),
            lifecycle = lifecycle,
            url = AudioResourceUtil.buildConcatUri(sentenceAudio).toString(),
            audioPlayerView = PrettyCircleAudioPlayerAdapter(player),
            playing = false
        )
    }

    private fun createTextResultEntity(): TextResultFeedbackEntity {
        val feedback: TextResultFeedbackView = requireView().findViewById(ViewIds.textResultFeedback)
        return TextResultFeedbackEntity(
            feedback,
            exerciseContext.soundEffectManager
        )
    }

    private fun createSentenceFillEntity(): SentenceFillVacanciesAreaEntity {
        return SentenceFillVacanciesAreaEntity(
            requireView().findViewById(ViewIds.dictSentenceLayout),
            requireView().findViewById(ViewIds.bottomSubmit))
    }

    private fun createPictureEntity(): PictureGroupEntity {
        val layout: PictureGroupLayout = requireView().findViewById(ViewIds.pictureGroupLayout)
        return PictureGroupEntity(listOf(data.picturePath), layout)
    }

    private fun createQuestionAudioEntity(): AudioPlayerEntity {
        val view: PrettyCircleAudioPlayer = requireView().findViewById(ViewIds.questionAudioPlayer)
        return AudioPlayerEntity(
            context = requireContext(),
            lifecycle = lifecycle,
            url = data.sentenceList[0].audioUrl,
            audioPlayerView = PrettyCircleAudioPlayerAdapter(view),
            playing = activityConfig.canRedoReadQuestion
        )
    }

    private fun createSubmitEntity(): SubmitButtonController {
        val view: View = requireView().findViewById(ViewIds.bottomSubmit)
        return SubmitButtonController(view)
    }

    override fun setupViews() {

        val pictureEntity = createPictureEntity()
        val sentenceEntity = createSentenceFillEntity()
        val concatAudioEntity = createConcatAudioEntity()
        val resultEntity = createTextResultEntity()
        val questionAudioEntity = createQuestionAudioEntity()
        val responseEntity = createTeacherResponseEntity()
        val submitEntity = createSubmitEntity()

        // A single processor instance is shared, so every agent that is given it sees the same
        // state, such as currentSentence.
        val processor = DictationProcessor(data)

        // showAgent is created once here because the factory returns it as the chain agent and
        // DictationRollbackAgent also holds it, so both use the same instance.
        val showAgent = DictationShowAgent(
            processor,
            pictureEntity,
            concatAudioEntity,
            sentenceEntity,
            secondaryTracker
        )

        // Every override except getChainAgent builds a new agent on each call. The method names
        // come from AgentFactory and are paired with the dictation agents exactly as written.
        val factory = object : AgentFactory() {

            override fun getMediaAgent(): DictationAnswerAgent {
                return DictationAnswerAgent(sentenceEntity, questionAudioEntity)
            }

            override fun getScoreAgent(): DictationReadQuestionAgent {
                return DictationReadQuestionAgent(processor, questionAudioEntity, activityConfig)
            }

            override fun getResultFeedbackAgent(): DictationResultFeedbackAgent {
                return DictationResultFeedbackAgent(activityConfig, resultEntity, questionAudioEntity, primaryTracker)
            }

            override fun getPlayerAgent(): DictationRocketAgent {
                // requireActivity is evaluated when this factory method is called, so the fragment
                // must be attached at that time.
                return DictationRocketAgent(processor, requireActivity())
            }

            override fun getDownloadAgent(): DictationRollbackAgent {
                // The rollback agent gets the shared show agent together with the retry count from
                // the activity config.
                return DictationRollbackAgent(showAgent, resultEntity, activityConfig.retryCount, exerciseContext.soundEffectManager)
            }

            override fun getChainAgent(): DictationShowAgent {
                return showAgent
            }

            override fun getAudioAgent(): DictationAgent {
                return DictationAgent(
                    activityId,
                    data,
                    responseEntity,
                    concatAudioEntity,
                    submitEntity)
            }
        }

        // Only DictationResultAgent is registered, and it is given the factory and the shared
        // processor.
        registerAdapter(DictationResultAgent(
            processor,
            data,
            activityId,
            factory,
            activityConfig)
        )
    }

    override fun clearViews() {
        // Views are looked up directly, nothing is cached.
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This runs after the base class's view teardown.
        clearViews()
    }

}

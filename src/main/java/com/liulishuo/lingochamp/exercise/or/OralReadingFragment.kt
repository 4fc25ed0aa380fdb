/*
 * Builds the oral reading exercise screen. setupViews creates a scorer area, sentence stem,
 * picture audio player, submit button and plain audio player from the lesson data and layout. It
 * then hands them to an agent factory, and the factory goes to the result agent. Several agents
 * share the same sentence stem entity and scorer entity, so stem display and recording state are
 * common to all of them. The factory returns a single ORAnswerAgent for the media slot, while its
 * other getters build a new agent on each call.
 */
package com.liulishuo.lingochamp.exercise.or

import android.os.Bundle
import android.view.View
import app.recorder.WaveformRecordingController
import app.scorer.highlight.SentenceHighlighter
import com.liulishuo.lingochamp.exercise.base.agent.ActivityTipsAgent
import com.liulishuo.lingochamp.exercise.base.agent.CommonRollbackAgent
import com.liulishuo.lingochamp.exercise.base.agent.CommonShowAgent
import com.liulishuo.lingochamp.exercise.base.agent.TeacherResponseAgent
import com.liulishuo.lingochamp.exercise.base.agent.TipSentence
import com.liulishuo.lingochamp.exercise.base.data.ActivityConfig
import com.liulishuo.lingochamp.exercise.base.entity.AudioPlayerEntity
import com.liulishuo.lingochamp.exercise.base.entity.PellelixScorerAreaEntity
import com.liulishuo.lingochamp.exercise.base.entity.PellelixScorerData
import com.liulishuo.lingochamp.exercise.base.entity.SentenceAudioFileEntity
import com.liulishuo.lingochamp.exercise.base.entity.SubmitButtonController
import com.liulishuo.lingochamp.exercise.base.ui.BaseCCFragment
import com.liulishuo.lingochamp.exercise.base.ui.view.audioplayer.PictureAudioProxy
import com.liulishuo.lingochamp.exercise.base.ui.view.audioplayer.PrettyCircleAudioPlayerAdapter
import com.liulishuo.lingochamp.exercise.base.ui.view.widget.WaveformView
import com.liulishuo.lingochamp.exercise.base.util.PellelixScorerFactory
import exercise.stem.SentenceStemEntity
import com.liulishuo.lingochamp.ui.widget.PrettyCircleAudioPlayer
import recording.scoring.LocalScoringRecorder
import res.LayoutIds
import res.ViewIds

class OralReadingFragment : BaseCCFragment<OralReadingLessonData>() {

    override fun setupViews() {
        // The scorer entity is built first because both the answer agent and the factory need it.
        // Every helper uses requireView(), which throws if the fragment has no view yet, so
        // setupViews must run after the view is created.
        val scorerEntity = setupScorerEntity()
        val sentenceStemEntity = createSentenceView()
        val pictureAudioEntity = createPictureAudioEntity()
        val submitButton = createHintEntity()
        val audioEntity = createAudioEntity()
        // Constructing the agent subscribes it to scorer results. The factory returns this same
        // instance from getMediaAgent, so that subscription is made only once.
        val orAnswerAgent = ORAnswerAgent(scorerEntity)
        val agentFactory = OralReadingAgentFactory(sentenceStemEntity, this, orAnswerAgent, pictureAudioEntity, submitButton, audioEntity, scorerEntity)
        // Only the result agent is registered here; the other agents are reached through the
        // factory passed into it.
        val resultAgent = OralReadingResultAgent(data, activityId, agentFactory, activityConfig)
        registerAdapter(resultAgent)
    }

    override val layoutRes: Int get() {
        return LayoutIds.fragmentOralReading
    }

    override fun onParseArguments(savedState: Bundle?, args: Bundle?) {
        super.onParseArguments(savedState, args)
        // These are set after super.onParseArguments, so they override the parsed config.
        // autoRecord is read into PellelixScorerData when the scorer entity is built, so a later
        // change does not reach that entity.
        activityConfig.autoRecord = true
        activityConfig.answerAfterReadQuestion = true
    }

    /**
     * The stem and createPictureAudioEntity both look up ViewIds.pictureImage, so they act on the
     * same image view.
     */
    private fun createSentenceView(): SentenceStemEntity {
        return SentenceStemEntity(
                data.picturePath,
                data.scorableSentence.text,
                requireContext(),
                requireView().findViewById(ViewIds.stemLayout),
                requireView().findViewById(ViewIds.stemText),
                requireView().findViewById(ViewIds.pictureImage),
                requireView().findViewById(ViewIds.stemExtraText),
                exerciseContext.soundEffectManager,
                activityConfig
        )
    }

    /**
     * The proxy pairs the circular player adapter with the picture view. The config's
     * canRedoReadQuestion is passed on to the player entity.
     */
    private fun createPictureAudioEntity(): AudioPlayerEntity {
        val player: PrettyCircleAudioPlayer = requireView().findViewById(ViewIds.audioPlayer)
        return AudioPlayerEntity(
                requireContext(),
                lifecycle,
                data.audioPath,
                PictureAudioProxy(PrettyCircleAudioPlayerAdapter(player), requireView().findViewById(ViewIds.pictureImage)),
                activityConfig.canRedoReadQuestion
        )
    }

    private fun setupScorerEntity(): PellelixScorerAreaEntity {
        val recordingLayout: View = requireView().findViewById(ViewIds.recordingLayout)
        val waveformView: WaveformView = requireView().findViewById(ViewIds.waveformView)
        // The trailing lambda turns each scorer report into sentence highlights through
        // SentenceHighlighter.parseReport. LocalScoringRecorder then wraps the created scorer.
        val scorerRecorder = PellelixScorerFactory.createScorer(requireContext(), data.scorableSentence) {
            SentenceHighlighter.parseReport(it)
        }
        val scorer = LocalScoringRecorder(scorerRecorder)
        val controller = WaveformRecordingController(waveformView, recordingLayout)
        val soundEffectManager = exerciseContext.soundEffectManager
        val scorerData = PellelixScorerData(data.scorableSentence, activityConfig.autoRecord)
        val eventHandler = eventHandler
        // After construction, recordId is set from data.id, questionIndex from data.activityType,
        // and activityType from data.activityCategory. The audio file entity carries data.audioId.
        return PellelixScorerAreaEntity(controller, soundEffectManager, scorer, scorerData, eventHandler, SentenceAudioFileEntity().setAudioId(data.audioId)).apply {
            recordId = data.id
            questionIndex = data.activityType
            activityType = data.activityCategory
        }
    }

    private fun createHintEntity(): SubmitButtonController {
        return SubmitButtonController(requireView().findViewById(ViewIds.submitButton))
    }

    /**
     * Unlike the picture player, this player is given only the audio path, with no player view or
     * redo flag.
     */
    private fun createAudioEntity(): AudioPlayerEntity {
        return AudioPlayerEntity(requireContext(), lifecycle, data.audioPath)
    }

    /**
     * Maps each agent slot of the chain to an oral reading agent. The stem, scorer, players and
     * submit button passed in are shared by every agent it builds. Every getter except
     * getMediaAgent creates a new agent on each call.
     */
    private class OralReadingAgentFactory(private val sentenceStemEntity: SentenceStemEntity,
                       private val fragment: OralReadingFragment,
                       private val agent: ORAnswerAgent,
                       private val pictureAudioEntity: AudioPlayerEntity,
                       private val submitButton: SubmitButtonController,
                       private val audioEntity: AudioPlayerEntity,
                       private val scorerEntity: PellelixScorerAreaEntity) : com.liulishuo.lingochamp.cccore.agent.AgentFactory() {
        override fun getCourseAgent(): ActivityTipsAgent {
            // The lesson's tips are turned into tip sentences for the course agent, together with
            // the fragment's activity id.
            return ActivityTipsAgent(fragment.requireActivity(), TipSentence.createSentences(fragment.data.tips), 1, fragment.activityId)
        }

        override fun getMediaAgent(): ORAnswerAgent {
            return agent
        }

        override fun getResultFeedbackAgent(): OralReadingFeedbackAgent {
            return OralReadingFeedbackAgent(sentenceStemEntity, fragment.activityConfig,pictureAudioEntity, fragment.data.scorableSentence, fragment.primaryTracker)
        }

        /**
         * The rocket agent gets the same scorer entity as the answer agent, so its cancelRecording
         * stops the same recording.
         */
        override fun getPlayerAgent(): OrRockAgent {
            return OrRockAgent(scorerEntity, fragment.requireActivity())
        }

        override fun getDownloadAgent(): CommonRollbackAgent {
            return CommonRollbackAgent(sentenceStemEntity, fragment.activityConfig, fragment.exerciseContext.soundEffectManager)
        }

        override fun getChainAgent(): CommonShowAgent {
            return CommonShowAgent(sentenceStemEntity, fragment.secondaryTracker)
        }

        override fun getAudioAgent(): TeacherResponseAgent {
            // The plain audio player and the submit button go only to this agent.
            return TeacherResponseAgent(fragment.activityId, sentenceStemEntity, submitButton, audioEntity)
        }
    }

    companion object {
        /**
         * The lesson data and config travel as fragment arguments through putLessonArguments, not
         * as constructor parameters.
         */
        fun newInstance(data: OralReadingLessonData, activityConfig: ActivityConfig): BaseCCFragment<*> {
            return OralReadingFragment().apply {
                putLessonArguments(data, activityConfig)
            }
        }
    }
}

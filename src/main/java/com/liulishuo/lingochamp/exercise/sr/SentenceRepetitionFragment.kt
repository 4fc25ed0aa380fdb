/*
 * Builds the sentence-repetition exercise screen. It creates view-backed entities from the lesson
 * data: a picture and text stem, a multi-audio player, a scorer record area, a hint controller and
 * a plain audio player. It hands these to agents made by an AgentFactory and registers a
 * SentenceRepetitionAgent built on that factory. Entity construction uses requireView and
 * requireContext, so setupViews must run after the view exists. Several agents receive the same
 * entity instances, so state changed through one agent is seen by the others.
 */
package com.liulishuo.lingochamp.exercise.sr

import android.os.Bundle
import android.view.View
import app.ui.audio.HideAudioPlayerAction
import com.liulishuo.lingochamp.cccore.agent.AgentFactory
import com.liulishuo.lingochamp.exercise.base.agent.ActivityTipsAgent
import com.liulishuo.lingochamp.exercise.base.agent.TeacherResponseAgent
import com.liulishuo.lingochamp.exercise.base.agent.TipSentence
import com.liulishuo.lingochamp.exercise.base.data.ActivityConfig
import com.liulishuo.lingochamp.exercise.base.entity.AudioPlayerEntity
import com.liulishuo.lingochamp.exercise.base.entity.PellelixScorerData
import com.liulishuo.lingochamp.exercise.base.entity.MultiAudioPlayerEntity
import com.liulishuo.lingochamp.exercise.base.entity.SentenceAudioFileEntity
import com.liulishuo.lingochamp.exercise.base.entity.SimpleTextStemPictureAndResultTextEntity
import com.liulishuo.lingochamp.exercise.base.entity.SubmitButtonController
import com.liulishuo.lingochamp.exercise.base.ui.BaseCCFragment
import com.liulishuo.lingochamp.exercise.base.ui.view.audioplayer.PictureAudioProxy
import com.liulishuo.lingochamp.exercise.base.util.PellelixScorerFactory
import res.ExerciseStrings
import res.LayoutIds
import res.ViewIds
import app.appcontext.AppContext
import app.exercise.view.ScorerRecordArea
import app.exercise.view.TextStemPictureExercise
import app.scorer.highlight.SentenceHighlighter
import app.recorder.WaveformRecordingController
import recording.scoring.LocalScoringRecorder

class SentenceRepetitionFragment : BaseCCFragment<SentenceRepetitionLessonData>() {

  companion object {
    /**
     * The result is typed as BaseCCFragment<*>, and the lesson data and config are attached
     * through putLessonArguments rather than the constructor.
     */
    fun createFragment(data: SentenceRepetitionLessonData, activityConfig: ActivityConfig): BaseCCFragment<*> {
      val fragment: BaseCCFragment<SentenceRepetitionLessonData> = SentenceRepetitionFragment()
      fragment.putLessonArguments(data, activityConfig)
      return fragment
    }
  }

  override val layoutRes: Int get() = LayoutIds.fragmentSentenceRepetition

  private fun createPictureTextEntity(): SimpleTextStemPictureAndResultTextEntity = TextStemPictureExercise(

          data.picturePath,
          data.scorableSentence.text,

          requireContext(),
          requireView().findViewById(ViewIds.stemLayout),
          requireView().findViewById(ViewIds.stemText),
          requireView().findViewById(ViewIds.stemPicture),
          requireView().findViewById(ViewIds.resultText),
          exerciseContext.soundEffectManager,
          activityConfig
  )

  private fun createMultiAudioPlayerEntity(): MultiAudioPlayerEntity {

    val audioEntity = MultiAudioPlayerEntity(requireContext(),
            lifecycle,
            data.audioPath,

            requireView().findViewById(ViewIds.audioPlayerContainer),

            PictureAudioProxy(
                    HideAudioPlayerAction(requireView().findViewById(ViewIds.pictureAudioPlayer)),
                    requireView().findViewById(ViewIds.stemPicture)
            ),
            HideAudioPlayerAction(requireView().findViewById(ViewIds.circleAudioPlayer)),
            this
    )
    // Whether the loading placeholder is shown follows the canRedoReadQuestion flag of the
    // activity config.
    audioEntity.setLoadingPlaceholder(activityConfig.canRedoReadQuestion)
    return audioEntity
  }

  private fun setupScorerEntity(): ScorerRecordArea {

    // The lambda converts each raw scorer report into highlighting through
    // SentenceHighlighter.parseReport.
    val scorerRecorder = PellelixScorerFactory.createScorer(requireContext(), data.scorableSentence) {
      SentenceHighlighter.parseReport(it)
    }

    return ScorerRecordArea(
            WaveformRecordingController(
                    requireView().findViewById(ViewIds.waveformView),
                    requireView().findViewById(ViewIds.recordView)
            ),
            LocalScoringRecorder(scorerRecorder),
            PellelixScorerData(data.scorableSentence, activityConfig.autoRecord),
            exerciseContext.soundEffectManager,
            eventHandler = eventHandler,
            pathProvider = SentenceAudioFileEntity().setAudioId(data.audioId)
    ).also {
      // The ids are set after construction through also, with questionIndex taking
      // data.activityType and activityType taking data.activityCategory.
      it.recordId = data.id
      it.questionIndex = data.activityType
      it.activityType = data.activityCategory
    }
  }

  private fun createTipEntity(): SubmitButtonController {
    val hintTextView = requireView().findViewById<View>(ViewIds.hintText)
    // A null activity or a class name without that substring yields false.
    val isPCTrial = activity?.localClassName?.contains("PCTrialSrExerciseActivity") == true

    val hint = if (isPCTrial) {
      AppContext.getErrorMessage(ExerciseStrings.pcTrialTip)
    } else {
      null
    }

    // Outside that activity the hint text is null.
    return SubmitButtonController(hintTextView, text = hint)
  }
  private fun createAudioPlayerEntity(): AudioPlayerEntity {
    // This player is separate from the multi-audio entity and is only given to the
    // TeacherResponseAgent.
    return AudioPlayerEntity(requireContext(), lifecycle, data.audioPath)
  }

  override fun setupViews() {
    val scorerEntity = setupScorerEntity()
    val pictureEntity = createPictureTextEntity()
    val multiAudioEntity = createMultiAudioPlayerEntity()
    val submitButton = createTipEntity()
    val audioPlayerEntity = createAudioPlayerEntity()

    // Most getters build a new agent on every call, but the score agent is kept in a field, so
    // getScoreAgent always returns the same instance.
    val holder = object : AgentFactory() {

      override fun getChainAgent(): SRShowAgent =
              SRShowAgent(pictureEntity,multiAudioEntity,secondaryTracker)

      override fun getCourseAgent(): ActivityTipsAgent = ActivityTipsAgent(
              requireActivity(),
              TipSentence.createSentences(data.tips),
              1,
              activityId)

      private val scoreAgent: ReadQuestionAgent = ReadQuestionAgent(data, multiAudioEntity, activityConfig)

      override fun getScoreAgent(): ReadQuestionAgent = scoreAgent

      // Each call creates a new SRAnswerAgent, whose init again replaces the scorer listener and
      // binds a further result handler on the shared scorer.
      override fun getMediaAgent(): SRAnswerAgent = SRAnswerAgent(pictureEntity, scorerEntity, multiAudioEntity)

      override fun getDownloadAgent(): SrRollbackAgent = SrRollbackAgent(
              pictureEntity,
              multiAudioEntity,
              scorerEntity,
              submitButton,
              exerciseContext.soundEffectManager,
              activityConfig)


      override fun getAudioAgent(): TeacherResponseAgent =
              TeacherResponseAgent(activityId,pictureEntity,submitButton,audioPlayerEntity)

      override fun getPlayerAgent(): SrRockAgent = SrRockAgent(scorerEntity, requireActivity())

      // The two lambdas set audioClickActionName on the shared score agent, one to the
      // feedback-player name and the other back to the sr-audio name. This works because
      // getScoreAgent returns the same cached instance each time.
      override fun getResultFeedbackAgent(): SpeechFeedbackAgent = SpeechFeedbackAgent(pictureEntity,
              multiAudioEntity,
              submitButton,
              activityConfig,
              data,
              { getScoreAgent().audioClickActionName = "click_feedback_audio_player" },
              { getScoreAgent().audioClickActionName = "click_sr_audio" },
              primaryTracker)
    }


    // The factory is passed whole, so SentenceRepetitionAgent decides when each getter is called
    // and how many agents get built.
    val sentenceRepetitionAgent = SentenceRepetitionAgent(data, activityId, holder, activityConfig)

    registerAdapter(sentenceRepetitionAgent)
  }


  override fun onParseArguments(savedState: Bundle?, args: Bundle?) {
    // These flags are set after super, so they override whatever the parsed arguments held.
    // setupScorerEntity copies autoRecord into PellelixScorerData, so only scorers built after this
    // point see it.
    super.onParseArguments(savedState, args)

    // sentence repetition records automatically and starts answering right after the question is read
    activityConfig.autoRecord = true
    activityConfig.answerAfterReadQuestion = true
  }


}

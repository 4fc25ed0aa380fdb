/*
 * Hosts the open-question exercise: it builds view-backed entities from the fragment layout and
 * registers an OpenQuestionAnswerAgent whose AgentFactory creates the show, teacher audio, answer,
 * score and feedback agents. The stem entity, the multi-audio player and the recorder are created
 * once per setupViews call and shared by every agent that receives them. As a result, recorder
 * callbacks bound by the answer agent and by the feedback agent act on the same recorder. Entity
 * creation calls requireView, so setupViews must run after the fragment's view exists, or
 * requireView throws IllegalStateException.
 */
package com.liulishuo.lingochamp.exercise.op

import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import app.audioview.PrettyCircleAudioHider
import com.liulishuo.lingochamp.cccore.agent.AgentFactory
import com.liulishuo.lingochamp.exercise.base.agent.TeacherResponseAgent
import com.liulishuo.lingochamp.exercise.base.data.ActivityConfig
import com.liulishuo.lingochamp.exercise.base.entity.AudioPlayerEntity
import com.liulishuo.lingochamp.exercise.base.entity.MultiAudioPlayerEntity
import com.liulishuo.lingochamp.exercise.base.entity.SimpleTextStemPictureAndResultTextEntity
import com.liulishuo.lingochamp.exercise.base.entity.SubmitButtonController
import com.liulishuo.lingochamp.exercise.base.ui.BaseCCFragment
import com.liulishuo.lingochamp.exercise.base.ui.view.audioplayer.PictureAudioProxy
import com.liulishuo.lingochamp.exercise.base.ui.view.record.WaveformRecorderViewWithStateProxy
import com.liulishuo.lingochamp.exercise.op.entity.OPLocalRecorderEntity
import com.liulishuo.lingochamp.exercise.op.entity.OpenQuestionStemEntity
import com.liulishuo.lingochamp.ui.widget.PrettyCircleAudioPlayer
import res.LayoutIds
import res.ViewIds
import recording.scoring.OpusRecorder

class OpenQuestionFragment : BaseCCFragment<OpenQuestionLessonData>() {
    companion object {
        /**
         * Stores the lesson data and config as fragment arguments through putLessonArguments.
         */
        fun newInstance(data: OpenQuestionLessonData, activityConfig: ActivityConfig): BaseCCFragment<*> {
            return OpenQuestionFragment().apply {
                putLessonArguments(data, activityConfig)
            }
        }
    }

    override val layoutRes: Int
        get() = LayoutIds.fragmentOpenQuestion

    override fun onParseArguments(savedState: Bundle?, args: Bundle?) {
        super.onParseArguments(savedState, args)
        // This is set after super.onParseArguments, so the fragment always runs with
        // answerAfterReadQuestion true whatever the parsed config held.
        activityConfig.answerAfterReadQuestion = true
    }

    private fun createStemEntity(): SimpleTextStemPictureAndResultTextEntity {
        // The picture path from the lesson data goes to the stem entity, together with the stem
        // layout, text, picture and result text views.
        val pictureId = data.getPicturePath()
        return OpenQuestionStemEntity(
            pictureId,
            "",
            requireContext(),
            requireView().findViewById(ViewIds.stemLayout),
            requireView().findViewById(ViewIds.stemText),
            requireView().findViewById(ViewIds.picture),
            requireView().findViewById(ViewIds.resultText),
            exerciseContext.soundEffectManager
        )
    }

    private fun createAudioPlayerEntity(): MultiAudioPlayerEntity {
        val deltaContainer = requireView().findViewById<ViewGroup>(ViewIds.audioContainer)
        // The proxy pairs the circle audio player with the picture view, the same view that is
        // also handed to the stem entity.
        val pictureAudioProxy = PictureAudioProxy(
            PrettyCircleAudioHider(requireView().findViewById(ViewIds.audioPlayer) as PrettyCircleAudioPlayer),
            requireView().findViewById(ViewIds.picture) as ImageView
        )
        return MultiAudioPlayerEntity(
            requireContext(),
            lifecycle,
            data.getAudioPath(),
            deltaContainer,
            pictureAudioProxy,
            null
        ).apply {
            // The loading placeholder flag follows canRedoReadQuestion from the config.
            setLoadingPlaceholder(activityConfig.canRedoReadQuestion)
        }
    }

    private fun createRecorderEntity(): OPLocalRecorderEntity {
        // Each call creates a new OpusRecorder wrapped with the recorder view's proxy, and
        // setupViews calls it once.
        return OPLocalRecorderEntity(
            WaveformRecorderViewWithStateProxy(requireView().findViewById(ViewIds.recorderView)),
            OpusRecorder()
        )
    }

    private fun createProgressEntity(): SubmitButtonController {
        return SubmitButtonController(requireView().findViewById(ViewIds.submitButton))
    }

    override fun setupViews() {
        val stemEntity = createStemEntity()
        val progressEntity = createProgressEntity()
        // This multi-player entity is shared by the show, answer, score and feedback agents. The
        // separate player below is used only by TeacherResponseAgent, and both play
        // data.getAudioPath().
        val multiAudioPlayerEntity = createAudioPlayerEntity()
        val recorderEntity = createRecorderEntity()
        val audioPlayerEntity = createAudioEntity()

        val activity = context2

        // Each getter builds a new agent when called, but all of them capture the same entity
        // instances created above.
        val factory = object : AgentFactory() {
            override fun getChainAgent(): OPShowAgent {
                // secondaryTracker becomes the show agent's action, while primaryTracker becomes
                // the feedback agent's action.
                return OPShowAgent(stemEntity, multiAudioPlayerEntity, secondaryTracker)
            }

            override fun getAudioAgent(): TeacherResponseAgent {
                return TeacherResponseAgent(activityId, stemEntity, progressEntity, audioPlayerEntity)
            }

            override fun getMediaAgent(): OPAnswerAgent {
                return OPAnswerAgent(
                    stemEntity,
                    multiAudioPlayerEntity,
                    recorderEntity,
                    activity
                )
            }

            override fun getScoreAgent(): OpenQuestionReadAgent {
                // The score agent gets the lesson data and the shared multi-player, but not the
                // recorder.
                return OpenQuestionReadAgent(data, multiAudioPlayerEntity, activityConfig)
            }

            override fun getResultFeedbackAgent(): OPFeedbackAgent {
                return OPFeedbackAgent(
                    multiAudioPlayerEntity,
                    activityConfig, activity, data, recorderEntity, primaryTracker
                )
            }
        }

        // The factory is passed to OpenQuestionAnswerAgent along with activityId and the config.
        registerAdapter(OpenQuestionAnswerAgent(factory, activityId, activityConfig))
    }

    private fun createAudioEntity(): AudioPlayerEntity {
        // Bound to the fragment lifecycle in the same way as the multi-player, and it plays the
        // same audio path.
        return AudioPlayerEntity(requireContext(), lifecycle, data.getAudioPath())
    }
}

/*
 * Hosts the text sequence exercise screen. setupViews finds the views, builds one presenter, and
 * registers a result agent whose factory creates the agent for each stage. The answer, feedback,
 * rocket, rollback, show and teacher-response agents all drive that same presenter, so its state
 * links the stages. An audio player entity exists only when the data has an audio path. Fragments
 * are created through newInstance, which stores the data and config as lesson arguments.
 */
package com.liulishuo.lingochamp.exercise.sequence

import android.view.View
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import com.liulishuo.lingochamp.cccore.agent.AgentFactory
import com.liulishuo.lingochamp.exercise.base.agent.ActivityTipsAgent
import com.liulishuo.lingochamp.exercise.base.agent.CommonRollbackAgent
import com.liulishuo.lingochamp.exercise.base.agent.TipSentence
import com.liulishuo.lingochamp.exercise.base.data.ActivityConfig
import com.liulishuo.lingochamp.exercise.base.entity.AudioPlayerEntity
import com.liulishuo.lingochamp.exercise.base.entity.SubmitButtonController
import com.liulishuo.lingochamp.exercise.base.ui.BaseCCFragment
import com.liulishuo.lingochamp.exercise.base.ui.view.widget.BottomSubmitView
import com.liulishuo.lingochamp.exercise.sequence.view.DragLinearLayout
import sequence.TextSequencePresenter
import res.LayoutIds
import res.ViewIds

class TextSequenceFragment : BaseCCFragment<TextSequenceData>() {

    companion object Factory {
        fun newInstance(data: TextSequenceData, activityConfig: ActivityConfig) =
            TextSequenceFragment().apply { putLessonArguments(data, activityConfig) }
    }

    override val layoutRes: Int get() {
        return LayoutIds.fragmentTextSequence
    }

    /**
     * Wraps the same submit view the presenter uses in a separate controller, which is handed to
     * the teacher-response agent.
     */
    private fun createSubmitModel() = requireView().findViewById<BottomSubmitView>(ViewIds.submitView).let {
        SubmitButtonController(it)
    }

    override fun setupViews() {
        // requireView throws if called before the view exists, so this must run after the view is
        // created.
        val submitBtn = requireView().findViewById<BottomSubmitView>(ViewIds.submitView)
        val dragLayout = requireView().findViewById<DragLinearLayout>(ViewIds.dragLayout)
        val wrongTip = requireView().findViewById<View>(ViewIds.wrongTip)
        val tagView = requireView().findViewById<ImageView>(ViewIds.tagView)
        val recordingTipView = requireView().findViewById<TextView>(ViewIds.recordingTip)

        val entity = TextSequencePresenter(
            data, submitBtn, dragLayout, wrongTip, tagView,
            recordingTipView, exerciseContext.soundEffectManager,
            requireView().findViewById<ScrollView>(ViewIds.scrollView),
            activityConfig = activityConfig
        )
        val submitController = createSubmitModel()
        // Without an audio path, playerEntity is null and the teacher-response agent receives no
        // audio entity.
        val playerEntity = data.trAudioPath?.let { url ->
            AudioPlayerEntity(requireContext(), lifecycle, url)
        }
        registerAdapter(
            TextSequenceResultAgent(object : AgentFactory() {
                override fun getCourseAgent(): ActivityTipsAgent {
                    return ActivityTipsAgent(
                        requireActivity(),
                        TipSentence.createSentences(data.tips),
                        1,
                        activityId
                    )
                }

                // The factory methods are named by chain slot, not by role. The media slot
                // supplies the answer agent, the player slot the rocket agent, the download slot
                // the rollback agent, and the audio slot the teacher-response agent.
                override fun getMediaAgent() = TextSequenceAnswerAgent(entity)

                override fun getResultFeedbackAgent() = TextSequenceFeedbackAgent(
                    entity,
                    activityConfig,
                    exerciseContext.soundEffectManager,
                    primaryTracker
                )

                override fun getPlayerAgent() =
                    TextSequenceRocketAgent(
                        data,
                        entity,
                        requireActivity()
                    )

                override fun getDownloadAgent() = CommonRollbackAgent(
                    entity,
                    exerciseContext.soundEffectManager,
                    activityConfig.retryCount
                )

                // secondaryTracker becomes the show agent's show action, while primaryTracker goes
                // to the feedback agent.
                override fun getChainAgent() = TextSequenceShowAgent(entity, secondaryTracker)

                override fun getAudioAgent() = TextSequenceTeacherResponseAgent(
                    activityId,
                    entity,
                    submitController,
                    audioEntity = playerEntity,
                    activityConfig = activityConfig
                )
            }, activityId, activityConfig)
        )
    }
}

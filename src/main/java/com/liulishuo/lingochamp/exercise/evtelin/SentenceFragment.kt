/*
 * Builds the sentence exercise screen. setupViews finds the EvteLin layout and the bottom submit
 * view, wraps them in one EvteLinPresenter, and registers an EvteLinAgent whose agents come from
 * the private factory. The factory hands that single presenter to the answer, result, rollback,
 * show and teacher-response agents, so they all drive the same widgets. onViewCreated turns off
 * child clipping along the whole view ancestry.
 */
package com.liulishuo.lingochamp.exercise.evtelin

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.liulishuo.lingochamp.cccore.agent.AgentFactory
import com.liulishuo.lingochamp.exercise.base.agent.ActivityTipsAgent
import com.liulishuo.lingochamp.exercise.base.agent.CommonRollbackAgent
import com.liulishuo.lingochamp.exercise.base.agent.TeacherResponseAgent
import com.liulishuo.lingochamp.exercise.base.agent.TipSentence
import com.liulishuo.lingochamp.exercise.base.data.ActivityConfig
import com.liulishuo.lingochamp.exercise.base.entity.AudioPlayerEntity
import com.liulishuo.lingochamp.exercise.base.entity.SubmitButtonController
import com.liulishuo.lingochamp.exercise.base.ui.BaseCCFragment
import com.liulishuo.lingochamp.exercise.base.ui.view.widget.BottomSubmitView
import com.liulishuo.lingochamp.exercise.evtelin.widget.EvteLinLayout
import evtelin.EvteLinPresenter
import res.LayoutIds
import res.ViewIds

class SentenceFragment : BaseCCFragment<EvteLinData>() {

    override val layoutRes: Int get() = LayoutIds.fragmentSentence

    override fun setupViews() {
        val widget = requireView().findViewById<EvteLinLayout>(ViewIds.evteLinLayout)
        val submitView = requireView().findViewById<BottomSubmitView>(ViewIds.bottomSubmitView)
        val submitButtonController = SubmitButtonController(submitView)
        val presenter = EvteLinPresenter(data, widget, submitView)
        // This is null when the data has no trAudio, and that null reaches TeacherResponseAgent as
        // its audio entity.
        val entity = data.trAudio?.run {
            AudioPlayerEntity(requireContext(), lifecycle, this)
        }
        registerAdapter(EvteLinAgent(
                SentenceFragmentAgentFactory(presenter, this, submitButtonController, entity),
                activityId, data, activityConfig))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Walks from the root view up through each ViewGroup parent until a parent is not a
        // ViewGroup, so children anywhere on that path can draw outside their parents' bounds.
        var v: ViewGroup? = view as? ViewGroup
        while (v != null) {
            v.clipChildren = false
            v = v.parent as? ViewGroup
        }
    }

    /**
     * Maps the AgentFactory slots onto this exercise's agents. Every getter builds a new agent,
     * and most read fragment properties at call time, so the getters must run while the fragment
     * is attached to an activity.
     */
    private class SentenceFragmentAgentFactory(
            private val presenter: EvteLinPresenter,
            private val fragment: SentenceFragment,
            private val submitButtonController: SubmitButtonController,
            private val audioEntity: AudioPlayerEntity?
    ) : AgentFactory() {
        override fun getCourseAgent(): ActivityTipsAgent {
            return ActivityTipsAgent(fragment.requireActivity(), TipSentence.createSentences(fragment.data.tips), 1, fragment.activityId)
        }

        override fun getMediaAgent(): SentenceAnswerAgent {
            return SentenceAnswerAgent(presenter)
        }

        override fun getResultFeedbackAgent(): EvteLinResultAgent {
            return EvteLinResultAgent(presenter, fragment.activityConfig, fragment.exerciseContext.soundEffectManager, fragment.primaryTracker)
        }

        /**
         * The player slot holds the rocket agent, which is built from the raw exercise data rather
         * than from the presenter.
         */
        override fun getPlayerAgent(): EvteLinRocketAgent {
            return EvteLinRocketAgent(fragment.data, fragment.requireActivity())
        }

        override fun getDownloadAgent(): CommonRollbackAgent {
            return CommonRollbackAgent(presenter, fragment.exerciseContext.soundEffectManager, fragment.activityConfig.retryCount)
        }

        override fun getChainAgent(): EvteLinShowAgent {
            return EvteLinShowAgent(presenter, fragment.secondaryTracker)
        }

        override fun getAudioAgent(): TeacherResponseAgent {
            return TeacherResponseAgent(fragment.activityId, presenter, submitButtonController, audioEntity)
        }
    }


    companion object {
        /**
         * Creates the fragment with data and config stored through putLessonArguments instead of
         * constructor parameters, because Android recreates fragments through their no-argument
         * constructor.
         */
        fun newInstance(data: EvteLinData,
                        config: ActivityConfig): SentenceFragment {
            return SentenceFragment().apply {
                putLessonArguments(data, config)
            }
        }
    }
}

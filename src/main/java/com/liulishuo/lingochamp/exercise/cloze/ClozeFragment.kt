/*
 * Hosts the cloze exercise screen. setupViews finds the cloze area and the submit button, builds a
 * ClozePresenter over the area and hands it the words. It then registers a ClozeSubmitAgent whose
 * agents come from a ClozeAgentProvider built over that presenter, the button controller and an
 * optional audio player.
 */
package com.liulishuo.lingochamp.exercise.cloze

import android.view.View
import app.cloze.ClozePresenter
import com.liulishuo.lingochamp.exercise.base.data.ActivityConfig
import com.liulishuo.lingochamp.exercise.base.entity.AudioPlayerEntity
import com.liulishuo.lingochamp.exercise.base.entity.SubmitButtonController
import com.liulishuo.lingochamp.exercise.base.ui.BaseCCFragment
import com.liulishuo.lingochamp.exercise.cloze.widget.ClozeAndChoiceAreaView
import res.LayoutIds
import res.ViewIds

class ClozeFragment : BaseCCFragment<ClozeData>() {

    private val viewCache: MutableMap<Int, View> = mutableMapOf()

    companion object {
        // Data and config are stored as fragment arguments through putLessonArguments, so the
        // fragment needs no constructor arguments.
        fun newInstance(data: ClozeData, activityConfig: ActivityConfig): BaseCCFragment<*> {
            return ClozeFragment().also {
                it.putLessonArguments(data, activityConfig)
            }
        }
    }

    override fun setupViews() {
        val areaView = findCachedViewById(ViewIds.clozeAndChoiceArea) as ClozeAndChoiceAreaView
        areaView.setActivityConfig(activityConfig)
        val clozePresenter = ClozePresenter(areaView)
        val submitBtn = findCachedViewById(ViewIds.submitButton)
        val buttonController = SubmitButtonController(submitBtn)

        // Without a trAudioUrl no player is made, and TeacherResponseAgent receives null.
        val audioPlayerEntity = data.trAudioUrl?.let {
            AudioPlayerEntity(
                requireContext(),
                lifecycle = lifecycle,
                it
            )
        }
        clozePresenter.setWords(data.clozeWords)

        val agentFactory =
            ClozeAgentProvider(clozePresenter, this, buttonController, audioPlayerEntity)

        registerAdapter(
            ClozeSubmitAgent(
                data, activityId, agentFactory, activityConfig
            )
        )

    }

    override val layoutRes: Int
        get() = LayoutIds.fragmentCloze

    override fun clearViews() {
        viewCache.clear()
    }

    /**
     * The cached views are dropped after the base class has torn down the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }
}

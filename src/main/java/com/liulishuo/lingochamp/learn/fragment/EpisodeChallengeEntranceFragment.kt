/*
 * Asks the user to choose between plain practice and a challenge for a lesson, then hands the
 * choice to its parent or its host. Course and lesson ids come from the arguments and tag the
 * page's analytics. Each button logs its click, closes the dialog and then switches the mode.
 * Cancelling closes the host activity.
 */
package com.liulishuo.lingochamp.learn.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import com.liulishuo.lingochamp.EpisodeType
import com.liulishuo.lingochamp.learn.activity.LessonEpisodeActivity
import com.liulishuo.ui.fragment.BaseDialogFragment
import app.common2.AppIdResources
import res.LayoutIds
import ums.UmsParam
import app.util2.setThrottledClickListener

class EpisodeChallengeEntranceFragment : BaseDialogFragment() {

    private var courseId: String? = null

    private var lessonId: String? = null

    companion object {
        fun newInstance(
            courseId: String?,
            lessonId: String?
        ): EpisodeChallengeEntranceFragment {
            val fragment = EpisodeChallengeEntranceFragment()
            // Either id may be null and is passed on unchanged.
            Bundle().apply {
                putString("course_id", courseId)
                putString("lesson_id", lessonId)
                fragment.arguments = this
            }
            return fragment
        }
    }

    override fun onInitArguments(savedInstanceState: Bundle?, arguments: Bundle?) {
        super.onInitArguments(savedInstanceState, arguments)

        courseId = arguments?.getString("course_id")
        lessonId = arguments?.getString("lesson_id")
    }

    override val layoutRes: Int get() = LayoutIds.CHALLENGE_ENTRANCE

    override fun onContentViewCreated() {
        super.onContentViewCreated()

        setPageInfo(
            "learn",
            "lesson_mode",
            UmsParam("course_id", courseId),
            UmsParam("lesson_id", lessonId)
        )

        findView<View>(AppIdResources.ENTRANCE_PRACTICE_BUTTON)
            .setThrottledClickListener {
                // Practice restarts the episode through the parent, which must be an
                // EpisodePracticeFragment, or the cast throws.
                doUmsAction("click_practice")
                dismiss()
                (parentFragment as EpisodePracticeFragment).clearActivitiesAndRestart()
            }

        findView<View>(AppIdResources.ENTRANCE_CHALLENGE_BUTTON)
            .setThrottledClickListener {
                doUmsAction("click_challenge")
                dismiss()
                // Challenge switches the host, which must be a LessonEpisodeActivity, to CHALLENGE
                // mode.
                val activity = hostActivity() as LessonEpisodeActivity
                activity.setEpisodeType(EpisodeType.Enum.CHALLENGE)
            }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Leaving without a choice ends the whole lesson screen, as the countdown dialog also
        // does.
        hostActivity().finish()
    }
}

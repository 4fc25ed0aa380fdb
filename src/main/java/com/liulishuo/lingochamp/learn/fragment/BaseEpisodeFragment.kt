/*
 * Base for episode screens that reports how long each visible stretch lasted to the learning-time
 * statistics, unless the screen was opened as a tutorial. Each stretch starts on onResume and is
 * sent, capped, on onStop. Subclasses supply the session type and set episode.
 */
package com.liulishuo.lingochamp.learn.fragment

import android.os.Bundle
import android.os.SystemClock
import com.liulishuo.center.utils.LearningTimeUtils
import com.liulishuo.data_event.Session
import com.liulishuo.lingochamp.learn.model.course.EpisodeModel
import com.liulishuo.ui.fragment.BaseFragment
import kotlin.math.min

abstract class BaseEpisodeFragment : BaseFragment() {

    lateinit var episode: EpisodeModel

    var isTutorial = false
        private set

    private var startTime = SystemClock.elapsedRealtime()

    /**
     * Capped at 15 minutes, which is 900,000 ms. Example: resumed at 1,000,000 and stopped at
     * 2,200,000 gives 1,200,000, which is capped to 900,000 and sent as 900.0 seconds.
     */
    private fun elapsedTime(): Long = min(SystemClock.elapsedRealtime() - startTime, 1000L * 60 * 15)

    abstract fun sessionType(): Session.LingochampSession.SessionType

    override fun onResume() {
        super.onResume()
        startTime = SystemClock.elapsedRealtime()
    }

    override fun onStop() {
        super.onStop()
        // Tutorials are not counted. Course and lesson ids are sent as null if episode was never
        // set.
        if (!isTutorial) {
            LearningTimeUtils.appendAudioCourseTime(
                duration = elapsedTime() / 1000.0f,
                sessionType = sessionType(),
                courseId = if (::episode.isInitialized) episode.courseId else null,
                lessonId = if (::episode.isInitialized) episode.lessonId else null
            )
        }
    }

    override fun onParseArguments(savedInstanceState: Bundle?, arguments: Bundle?) {
        super.onParseArguments(savedInstanceState, arguments)

        // A missing bundle or key means this is not a tutorial, so the time is recorded.
        isTutorial = arguments?.getBoolean("is_tutorial") ?: false
    }
}

/*
 * Shows a wait-to-learn toast, then logs a play event for the given course with play_state fixed
 * at 0.
 */
package com.liulishuo.lingochamp.videocourse.fragment

import com.liulishuo.lingochamp.videocourse.R
import com.liulishuo.lingochamp.videocourse.model.VideoCourseModel
import ums.UmsParam
import toast.ToastHelper

class ReportPlayAction(
    private val fragment: VideoCourseDetailFragment,
    private val course: VideoCourseModel
) : () -> Unit {
    override fun invoke() {
        ToastHelper.show(fragment.context, R.string.video_course_wait_for_learn)
        // Both play_type and player_type follow forceUsingYtbIframe: true logs 0 and iframe, false
        // logs 1 and mp4. play_count carries lastPosition as text.
        fragment.doUmsAction(
            "play",
            UmsParam("play_count", fragment.lastPosition.toString()),
            UmsParam("play_type", if (course.forceUsingYtbIframe) "0" else "1"),
            UmsParam("player_type", if (course.forceUsingYtbIframe) "iframe" else "mp4"),
            UmsParam("play_state", "0")
        )
    }
}

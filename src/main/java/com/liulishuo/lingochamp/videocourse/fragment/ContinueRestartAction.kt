/*
 * Restart handler for the continue dialog: it logs the choice, sets course.restart to true and
 * then resumes the player. The flag is set before resumePlayer so that the call sees it.
 */
package com.liulishuo.lingochamp.videocourse.fragment

import com.liulishuo.lingochamp.videocourse.widget.VideoCourseContinueDialog
import ums.UmsParam

class ContinueRestartAction(
    private val dialog: VideoCourseContinueDialog,
    private val fragment: VideoCourseDetailFragment
) : () -> Unit {
    override fun invoke() {
        dialog.trackParentAction("click_continue", UmsParam("dialog_state", "restart"))
        fragment.course.restart = true
        fragment.resumePlayer()
    }
}

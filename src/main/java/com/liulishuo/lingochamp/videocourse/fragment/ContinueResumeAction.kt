/*
 * Continue handler for the continue dialog: it logs the choice, clears course.restart and then
 * resumes the player. Clearing the flag first keeps an earlier restart choice from carrying over.
 */
package com.liulishuo.lingochamp.videocourse.fragment

import com.liulishuo.lingochamp.videocourse.widget.VideoCourseContinueDialog
import ums.UmsParam

class ContinueResumeAction(
    private val dialog: VideoCourseContinueDialog,
    private val fragment: VideoCourseDetailFragment
) : () -> Unit {
    override fun invoke() {
        dialog.trackParentAction("click_continue", UmsParam("dialog_state", "continue"))
        fragment.course.restart = false
        fragment.resumePlayer()
    }
}

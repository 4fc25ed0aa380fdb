/*
 * Builds the continue dialog and wires its confirm, cancel and later callbacks to the restart,
 * resume and close actions before showing it.
 */
package com.liulishuo.lingochamp.videocourse.fragment

import com.liulishuo.lingochamp.videocourse.widget.VideoCourseContinueDialog

class ShowContinueDialogAction(
    private val fragment: VideoCourseDetailFragment
) : () -> Unit {
    override fun invoke() {
        val dialog = VideoCourseContinueDialog.newInstance()
        dialog.confirmAction = ContinueRestartAction(dialog, fragment)
        dialog.cancelAction = ContinueResumeAction(dialog, fragment)
        dialog.laterAction = ContinueCloseAction(dialog)
        // The dialog is shown through childFragmentManager under the continue_dialog tag, so it
        // belongs to this fragment.
        dialog.showWithOptions(fragment.childFragmentManager, "continue_dialog", true, true)
    }
}

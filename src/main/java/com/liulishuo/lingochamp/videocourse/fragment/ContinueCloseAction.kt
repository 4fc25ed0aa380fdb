/*
 * Later handler for the continue dialog: it only logs click_continue with dialog_state close and
 * leaves playback state untouched.
 */
package com.liulishuo.lingochamp.videocourse.fragment

import com.liulishuo.lingochamp.videocourse.widget.VideoCourseContinueDialog
import ums.UmsParam

class ContinueCloseAction(
    private val dialog: VideoCourseContinueDialog
) : () -> Unit {
    override fun invoke() {
        dialog.trackParentAction("click_continue", UmsParam("dialog_state", "close"))
    }
}

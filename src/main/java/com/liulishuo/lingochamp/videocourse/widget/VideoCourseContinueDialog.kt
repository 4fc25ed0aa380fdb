/*
 * Shows a three-button continue prompt. Each button runs an optional callback that the caller
 * assigns after newInstance, then closes the dialog. If a callback is left null, that button only
 * dismisses.
 */
package com.liulishuo.lingochamp.videocourse.widget

import android.view.View
import com.liulishuo.lingochamp.videocourse.VideoCourseLayouts
import com.liulishuo.lingochamp.videocourse.ViewIds
import com.liulishuo.ui.fragment.BaseDialogFragment
import app.util2.setThrottledClickListener

class VideoCourseContinueDialog : BaseDialogFragment() {

    /**
     * Plain mutable fields that the caller sets after construction. Any of the three can be null,
     * which each click handler tolerates through a safe call.
     */
    var confirmAction: (() -> Unit)? = null
    var cancelAction: (() -> Unit)? = null
    var laterAction: (() -> Unit)? = null

    override val layoutRes: Int get() {
        return VideoCourseLayouts.videoCourseContinueDialog
    }

    override fun onContentViewCreated() {
        // The callback runs before dismiss, so it executes while the dialog is still showing.
        findView<View>(ViewIds.btnConfirm).setThrottledClickListener {
            confirmAction?.invoke()
            dismiss()
        }

        findView<View>(ViewIds.btnCancel).setThrottledClickListener {
            cancelAction?.invoke()
            dismiss()
        }

        findView<View>(ViewIds.btnLater).setThrottledClickListener {
            laterAction?.invoke()
            dismiss()
        }
    }

    companion object {
        fun newInstance(): VideoCourseContinueDialog {
            return VideoCourseContinueDialog()
        }
    }
}

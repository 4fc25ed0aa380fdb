/*
 * Shows the tap-to-record guide with its hint text. A tap on the guide closes it, while back
 * presses and outside touches do not, since the dialog is not cancelable.
 */
package com.liulishuo.lingochamp.learn.dialog

import android.widget.TextView
import com.liulishuo.ui.fragment.BaseGuideDialogFragment
import app.common2.AppIdResources
import app.common2.AppStringResources
import res.LayoutIds

class TapToRecordGuideDialog : BaseGuideDialogFragment() {

    override fun onContentViewCreated() {
        super.onContentViewCreated()
        setDismissOnGuideTap(true)
        setCancelable(false)

        tipView = findView(AppIdResources.TIP_VIEW)
        (findView(AppIdResources.TIP_TEXT) as TextView).setText(AppStringResources.TAP_TO_RECORD_HINT)
    }

    override val layoutRes: Int get() = LayoutIds.TAP_TO_RECORD_GUIDE

    companion object {
        fun create(): TapToRecordGuideDialog = TapToRecordGuideDialog()
    }
}

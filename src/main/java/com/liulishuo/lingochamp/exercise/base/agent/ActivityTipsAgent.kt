/*
 * Shows activity tips in a dialog hosted by a CommonDialogFragment and ends the tips stage through
 * finishTips once the user cancels or dismisses it. When there are no tip sentences, the stage
 * ends at once without any UI.
 */
package com.liulishuo.lingochamp.exercise.base.agent

import android.content.DialogInterface
import androidx.fragment.app.FragmentActivity
import com.liulishuo.lingochamp.cccore.agent.chain.ActivityTipsAgent as TipsAgent
import com.liulishuo.lingochamp.exercise.base.ui.CommonDialogFragment
import com.liulishuo.lingochamp.exercise.base.ui.view.dialog.ActivityTipsDialog

open class ActivityTipsAgent(
    private val fragmentActivity: FragmentActivity,
    private val tipSentences: List<TipSentence>?,
    private val index: Int,
    private val extraId: String
) : TipsAgent() {

    /**
     * Fixed name that identifies this agent.
     */
    override fun getName(): String = "common_activity_tips_agent"

    override fun showTips() {
        // Null or empty tips skip the dialog, but finishTips is still called so the stage still
        // ends.
        if (tipSentences.isNullOrEmpty()) {
            super.finishTips()
            return
        }

        val activityTipsDialog = ActivityTipsDialog
                .create(fragmentActivity, tipSentences, index, extraId)
        val commonDialogFragment = CommonDialogFragment(activityTipsDialog)
        // Both the cancel path and the dismiss path end the tips stage.
        commonDialogFragment.setListeners(this::onTipsDialogCancel,
                this::onTipsDialogDismiss)
        commonDialogFragment.showDialog(fragmentActivity.supportFragmentManager)
    }

    private fun onTipsDialogCancel(dialogInterface: DialogInterface?) {
        super.finishTips()
    }

    private fun onTipsDialogDismiss(dialogInterface: DialogInterface?) {
        super.finishTips()
    }
}

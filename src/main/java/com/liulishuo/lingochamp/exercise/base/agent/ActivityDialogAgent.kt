/*
 * Shows a bottom-anchored answer dialog when an answer is requested normally, submits one of two
 * answers depending on which button is tapped, then dismisses the dialog. The dialog reference is
 * shared between the show, click and cleanup paths, and cleanupAnswerHook closes any dialog still
 * open.
 */
package com.liulishuo.lingochamp.exercise.base.agent

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.liulishuo.lingochamp.cccore.agent.chain.AnswerChain
import res.LayoutIds
import res.ViewIds

/**
 * The base dialog, you need to override the necessary method to
 * use it.
 */
abstract class ActivityDialogAgent(private val activity: Activity) : AnswerChain() {

    /**
     * Null until the first onAnswerNormal call.
     */
    private var dialog: Dialog? = null

    override fun onAnswerNormal() {
        val builder = AlertDialog.Builder(activity)
        builder.setView(LayoutIds.dialog_answer)
        dialog = builder.create()
        dialog?.window?.setGravity(Gravity.BOTTOM)
        // show() comes before the button lookups because an AlertDialog builds its content view
        // when it is first shown, so the buttons are only in the window after this call.
        dialog?.show()

        dialog?.window?.findViewById<View>(ViewIds.left_button)
                ?.setOnClickListener { onLeftButtonClick(it) }
        dialog?.window?.findViewById<View>(ViewIds.right_button)
                ?.setOnClickListener { onRightButtonClick(it) }
    }

    // Left button submits the rocket answer.
    private fun onLeftButtonClick(view: View) {
        submitAnswer(getRocketAnswer())
        // The listener is attached only to a view of this dialog, so the reference is already set
        // when this runs.
        dialog!!.dismiss()
    }

    // Right button submits the fallback answer.
    private fun onRightButtonClick(view: View) {
        submitAnswer(getFallbackAnswer())
        dialog!!.dismiss()
    }

    override fun cleanupAnswerHook() {
        // Does nothing if no dialog was ever shown.
        dialog?.dismiss()
    }
}

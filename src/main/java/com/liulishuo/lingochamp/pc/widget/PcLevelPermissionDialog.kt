/*
 * Shows a cancelable notice for a level the user cannot open, with body text chosen by where it
 * was opened from, and reports analytics around it. newInstance stores the level index and a
 * source string in arguments. onCreate reads them and registers page info before onViewCreated
 * picks the text. The confirm button dismisses the dialog, logs a click_request event with the
 * cached highest pt level, and shows a toast.
 */
package com.liulishuo.lingochamp.pc.widget

import android.os.Bundle
import android.view.View
import app.appcontext.AppContext
import app.util2.setThrottledClickListener
import com.liulishuo.center.utils.PtUtils
import com.liulishuo.lingochamp.pc.PcIdRes
import com.liulishuo.lingochamp.pc.PcLayoutIds
import com.liulishuo.lingochamp.pc.PcStringIds
import com.liulishuo.ui.fragment.BaseDialogFragment
import com.liulishuo.ui.widget.CustomFontTextView
import com.liulishuo.ui.widget.ShadowTextView
import ums.UmsParam2
import toast.ToastHelper

class PcLevelPermissionDialog : BaseDialogFragment() {

    companion object {

        fun newInstance(levelIndex : Int, sourceFrom : String): PcLevelPermissionDialog {

            return PcLevelPermissionDialog().apply {
                arguments = Bundle().apply {
                    putInt("LEVEL_INDEX", levelIndex)
                    putString("SOURCE_FROM", sourceFrom)
                }
            }
        }
    }

    private var levelIndex = 0
    /**
     * Stays "0" when the SOURCE_FROM argument is missing or null.
     */
    private var sourceFrom: String = "0"

    override val layoutRes: Int
        get() = PcLayoutIds.dialog_pc_level_permission

    override fun onContentViewCreated() {
        super.onContentViewCreated()
        isCancelable = true
        closeWhenTouchOutside(PcIdRes.tv_pc_lesson_dialog_content)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            levelIndex = it.getInt("LEVEL_INDEX")

        }
        arguments?.getString("SOURCE_FROM")?.let {
            sourceFrom = it
        }
        // levelIndex is zero-based, so click_level is reported one higher: index 2 is sent as "3".
        setPageInfo(
            "premium","permission_disable_popup",
            UmsParam2(
                "click_level",
                (levelIndex + 1).toString()
            ),
            UmsParam2("display_from", sourceFrom),
        )

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 根据来源文本不一样
        if (sourceFrom == "2" || sourceFrom == "3") {
            // Sources "2" and "3" get the pt-specific content text; any other value, including the
            // default "0", gets the default text.
            requireView().findViewById<CustomFontTextView>(PcIdRes.tv_pc_lesson_dialog_content).setText(PcStringIds.pc_permission_content_pt)
        } else {
            requireView().findViewById<CustomFontTextView>(PcIdRes.tv_pc_lesson_dialog_content).setText(PcStringIds.pc_permission_content_default)
        }
        requireView().findViewById<ShadowTextView>(PcIdRes.tv_pc_lesson_dialog_confirm).setText(PcStringIds.pc_permission_confirm)
        val myBtn = requireView().findViewById<ShadowTextView>(PcIdRes.tv_pc_lesson_dialog_confirm)
        myBtn.setThrottledClickListener {
            dismiss()
            // If no status is cached, the safe call yields null and toString sends the literal
            // text "null" as pt_level.
            val currentStatus = PtUtils.getCachedStatus()
            doUmsAction(
                "click_request",
                UmsParam2(
                    "pt_level",
                    currentStatus?.highestPtLevel.toString()
                )
            )
            ToastHelper.show(AppContext.getContext(), PcStringIds.pc_permission_request_toast)
        }

    }

}

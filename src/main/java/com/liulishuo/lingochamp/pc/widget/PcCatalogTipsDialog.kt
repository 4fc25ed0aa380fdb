package com.liulishuo.lingochamp.pc.widget

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.liulishuo.lingochamp.pc.R
import com.liulishuo.ui.fragment.BaseDialogFragment
import app.util2.setThrottledClickListener

/** The catalogue's help: what the stars, the locks and the level test mean. */
class PcCatalogTipsDialog : BaseDialogFragment() {

    override val layoutRes: Int get() = R.layout.dialog_pc_lesson

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.tv_pc_lesson_dialog_title).setText(R.string.pc_catalog_tips)
        view.findViewById<TextView>(R.id.tv_pc_lesson_dialog_confirm).apply {
            setText(R.string.pc_dialog_confirm)
            setThrottledClickListener { dismiss() }
        }
    }
}

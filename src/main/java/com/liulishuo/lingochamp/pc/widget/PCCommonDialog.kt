/*
 * A cancelable one-button message dialog. newInstance stores the text under argument_title, and
 * onViewCreated copies it into the title view and makes the confirm button dismiss the dialog.
 * Views are fetched through a per-fragment cache that is emptied in onDestroyView, so a recreated
 * view is looked up afresh.
 */
package com.liulishuo.lingochamp.pc.widget

import android.os.Bundle
import android.view.View
import com.liulishuo.lingochamp.pc.R
import com.liulishuo.ui.fragment.BaseDialogFragment
import com.liulishuo.ui.widget.CustomFontTextView
import com.liulishuo.ui.widget.ShadowTextView
import app.util2.setThrottledClickListener

class PCCommonDialog : BaseDialogFragment() {

    override fun onContentViewCreated() {
        super.onContentViewCreated()
        isCancelable = true
        this.setupTitleView(R.id.tv_pc_lesson_dialog_title)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let { arg ->
            val msg = arg.getString("argument_title")
            // Without a title argument, the title keeps whatever text the layout gives it.
            if (msg != null) {
                (getCachedView(R.id.tv_pc_lesson_dialog_title) as CustomFontTextView).text = msg
            }
        }
        (getCachedView(R.id.tv_pc_lesson_dialog_confirm) as ShadowTextView).setText(R.string.pc_dialog_confirm)
        (getCachedView(R.id.tv_pc_lesson_dialog_confirm) as ShadowTextView).setThrottledClickListener {
            dismiss()
        }
    }

    companion object {
        /**
         * The message is read back in onViewCreated under the same argument_title key.
         */
        fun newInstance(msg: String): PCCommonDialog {
            val fragment        = PCCommonDialog()
            val args = Bundle()
            args.putString("argument_title", msg)
            fragment.arguments = args
            return fragment
        }
    }

    override val layoutRes: Int get() {
        return R.layout.dialog_pc_lesson
    }

    private val cachedViews = mutableMapOf<Int, View?>()
    fun clearCachedViews() {
        cachedViews.clear()
    }

    // Looks the view up once and keeps it until the view is destroyed.
    open fun getCachedView(resId: Int) = cachedViews[resId]
        ?: view?.findViewById<View?>(resId)?.also { cachedViews[resId] = it }

    /**
     * Clearing here matters because a fragment can get a new view later, and cached entries would
     * otherwise point at the old, detached views.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearCachedViews()
    }
}

/*
 * Cancelable notice dialog for a locked lesson. It shows the given text as its title, tags the
 * analytics page with the level number, and records click_ok before closing when confirm is
 * tapped. Arguments written by newInstance are read in onCreate; the text is applied in
 * onContentViewCreated and the confirm listener is set in onViewCreated through the view cache.
 */
package com.liulishuo.lingochamp.pc.widget

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.liulishuo.lingochamp.pc.R
import com.liulishuo.ui.fragment.BaseDialogFragment
import com.liulishuo.ui.widget.ShadowTextView
import ums.UmsParam2
import app.util2.setThrottledClickListener

class PcLessonDisAllowDialog : BaseDialogFragment() {

    override fun onContentViewCreated() {
        super.onContentViewCreated()
        val msg = this.content
        // With no content, the title keeps the layout's own text.
        if (msg != null) {
            findView<TextView>(R.id.tv_pc_lesson_dialog_title).text = msg
        }
        isCancelable = true
        this.setupTitleView(R.id.tv_pc_lesson_dialog_title)
    }

    private var content: String? = null
    private var index: Int? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { arg ->
            val cnt = arg.getString("BUNDLE_CONTENT")
            if (cnt != null) {
                this.content = cnt
            }
        }
        // getInt gives 0 for an absent key, and newInstance always writes one, so index is
        // non-null whenever arguments exist.
        arguments?.let { arg ->
            index = arg.getInt("BUNDLE_INDEX")
        }
        setPageInfo("premium", "unlock_popup")
        index?.let {
            // The level is sent 1-based: index 2 is reported as "3".
            addUmsParams(UmsParam2("level", (it + 1).toString()))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (getCachedView(R.id.tv_pc_lesson_dialog_confirm) as ShadowTextView).setThrottledClickListener {
            doUmsAction("click_ok")
            dismiss()
        }
    }

    companion object {
        fun newInstance(cnt: String?, index: Int?): PcLessonDisAllowDialog {
            val fragment        = PcLessonDisAllowDialog()
            val args = Bundle()
            args.putString("BUNDLE_CONTENT", cnt)
            // A null index is stored as 0, so it is later reported as level 1.
            args.putInt("BUNDLE_INDEX", index ?: 0)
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
     * Emptying the cache here keeps a later view from being served stale, detached views left over
     * from the destroyed one.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearCachedViews()
    }
}

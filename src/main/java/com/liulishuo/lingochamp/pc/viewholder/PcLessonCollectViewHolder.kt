/*
 * Drives a collapsible lesson-collection header row on top of an expandable view-holder delegate.
 * Tapping the row calls toggle, and the delegate's setExpanded hook rotates the arrow and hides
 * the bottom divider while expanded.
 */
package com.liulishuo.lingochamp.pc.viewholder

import android.animation.ObjectAnimator
import android.view.View
import android.widget.TextView
import holder.ExpandableViewHolderDelegate
import com.liulishuo.lingochamp.pc.R
import com.liulishuo.lingochamp.pc.model.PcLessonCollectModel

class PcLessonCollectViewHolder : ExpandableViewHolderDelegate<Any>() {
    private lateinit var titleView: TextView
    private lateinit var arrowView: View
    private lateinit var lineView: View

    override fun getLayoutRes(): Int {
        return R.layout.item_pc_lesson_collect
    }

    override fun initViews(root: View) {
        titleView = root.findViewById(R.id.pc_lesson_collect_title_tv)
        arrowView = root.findViewById(R.id.pc_lesson_collect_arrow_iv)
        lineView = root.findViewById(R.id.pc_lesson_collect_line_bottom)
        root.setOnClickListener { toggle() }
    }

    /**
     * The delegate's bind runs before the title is set; an item of any other type leaves the
     * previous title in place, since row views are reused.
     */
    override fun bind(item: Any?, position: Int) {
        super.bind(item, position)
        if (item is PcLessonCollectModel) {
            titleView.text = item.title
        }
    }

    /**
     * Animates to an absolute angle from the current rotation, so expanding turns the arrow to 180
     * degrees and collapsing back to 0, each over 200 ms, and repeating the same state is
     * harmless.
     */
    override fun setExpanded(expand: Boolean) {
        val value = if (expand) 180f else 0f
        val oa = ObjectAnimator.ofFloat(arrowView, "rotation", value)
        oa.setDuration(200).start()
        lineView.visibility = if (expand) View.GONE else View.VISIBLE
    }

    fun unbind() {
    }
}

/*
 * Shows a list row that leads to the placement test entrance. A tap logs click_pt with the
 * first-enter property and opens the entrance through the navigator. updateVisibility shows or
 * hides the row from the cached placement-test status, and it must be called again whenever that
 * status may have changed.
 */
package com.liulishuo.lingochamp.videocourse.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util2.setThrottledClickListener
import com.liulishuo.center.utils.PtUtils
import com.liulishuo.lingochamp.videocourse.R
import com.liulishuo.ui.fragment.BaseFragmentNoLeak
import navigation.AppNavigator

internal class LingoVideoPTVH(parent: ViewGroup, baseFragment: BaseFragmentNoLeak) :
    RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(
            R.layout.item_lingo_video_pt, parent, false
        )
    ) {

    init {
        itemView.setThrottledClickListener {
            baseFragment.doUmsAction("click_pt", PtUtils.getFirstEnterProperty())
            AppNavigator.getPtPlugin().openPtEntrance(baseFragment.getBaseActivity(), false, "learn_home")
        }
    }

    fun updateVisibility() {
        val cachedStatusModel = PtUtils.getCachedStatus()
        // A null cached status counts as not done and keeps the row visible.
        if (cachedStatusModel?.everDone == true) {
            itemView.visibility = View.GONE
            val layoutParams = itemView.layoutParams
            // Besides being GONE, the row's height is cut to 1px so it takes almost no space in
            // the list.
            layoutParams.height = 1
            itemView.layoutParams = layoutParams
        } else {
            itemView.visibility = View.VISIBLE
            val layoutParams = itemView.layoutParams
            // Showing the row again restores wrap_content, undoing the 1px height set when it was
            // hidden.
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            itemView.layoutParams = layoutParams
        }
    }
}

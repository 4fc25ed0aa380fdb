/*
 * Hosts an inflated pt_layout card in a RecyclerView and wires its data-binding click listener to
 * a handler. The handler logs an action through the owning fragment and opens the entrance from
 * AppNavigator's pt plugin. updateVisibility is left to the caller and collapses or restores the
 * card from PtUtils' cached status.
 */
package com.liulishuo.lingochamp.learn.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import databinding.PtLayoutBinding
import com.liulishuo.center.utils.PtUtils
import com.liulishuo.ui.fragment.BaseFragmentNoLeak
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import learn.R
import navigation.AppNavigator

class PtEntryViewHolder(parent: ViewGroup, private val fragment: BaseFragmentNoLeak) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.pt_layout, parent, false)) {

    init {
        val binding = DataBindingUtil.bind<PtLayoutBinding>(itemView)
        binding?.setClickListener { view ->
            onPtClick(view)
        }
    }

    @SensorsDataInstrumented
    private fun onPtClick(view: View) {
        fragment.doUmsAction("click_pt", PtUtils.getFirstEnterProperty())
        AppNavigator.getPtPlugin().openPtEntrance(fragment.getBaseActivity(), false, "learn_home")
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    fun updateVisibility() {
        // A null cached status falls through to the visible branch, so the card stays shown until
        // a status with everDone true is cached.
        PtUtils.getCachedStatus()?.let { status ->
            if (status.everDone) {
                itemView.visibility = View.GONE
                val params = itemView.layoutParams
                // Besides GONE, the height is forced to 1 and the params are reassigned so the row
                // takes almost no space. The visible branch restores WRAP_CONTENT, so a recycled
                // row does not keep the collapsed height.
                params.height = 1
                itemView.layoutParams = params
                return
            }
        }
        itemView.visibility = View.VISIBLE
        val params = itemView.layoutParams
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        itemView.layoutParams = params
    }
}

/*
 * Binds a unit title row: it uses the unit-title layout, bindViews keeps its title TextView, and
 * bind writes the model's title, with an empty string when the model or its title is null.
 */
package com.liulishuo.lingochamp.pc.viewholder

import android.view.View
import android.widget.TextView
import com.liulishuo.lingochamp.pc.PcIdRes
import com.liulishuo.lingochamp.pc.PcLayoutIds
import com.liulishuo.lingochamp.pc.model.PcUnitTitleModel
import itemview.ItemHolder

class PcUnitTitleVH : ItemHolder<PcUnitTitleModel>() {
    private lateinit var titleView: TextView

    override fun getLayoutId(): Int {
        return PcLayoutIds.item_pc_unit_title
    }

    override fun bindViews(root: View) {
        titleView = root.findViewById(PcIdRes.pc_unit_title_tv)
    }

    override fun bindTitle() {

    }

    override fun bind(model: PcUnitTitleModel?, index: Int) {
        val title = model?.title ?: ""
        titleView.text = title
    }
}

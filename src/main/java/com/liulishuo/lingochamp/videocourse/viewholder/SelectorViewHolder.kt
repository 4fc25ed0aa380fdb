/*
 * Hosts a selector view inside an inflated list item, forwarding the user's chosen items to an
 * optional callback and refilling the selector from the model's filter list on each bind.
 */
package com.liulishuo.lingochamp.videocourse.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.liulishuo.lingochamp.videocourse.ViewIds
import com.liulishuo.lingochamp.videocourse.VideoCourseLayouts
import com.liulishuo.lingochamp.videocourse.model.LearnLingoVideoItemModel
import com.liulishuo.ui.widget.ItemSelectorView
import selector.SelectorItem

class SelectorViewHolder(
    parent: ViewGroup,
    selectedCallback: ((List<SelectorItem>) -> Unit)?
) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(
            VideoCourseLayouts.item_selector,
            parent,
            false
        )
    ) {
    private val selectorView: ItemSelectorView<SelectorItem> = itemView.findViewById(ViewIds.selector_view)

    init {
        // Wraps the callback so a null selection arrives as an empty list; when no callback is
        // given, the selector's callback is set to null.
        selectorView.selectedCallback = selectedCallback?.let { callback -> { list: List<SelectorItem>? -> callback(list.orEmpty()) } }
    }

    fun bindData(itemModel: LearnLingoVideoItemModel) {
        selectorView.setItems(false, false, itemModel.filterList)
    }
}

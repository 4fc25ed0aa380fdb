/*
 * Wraps an ItemSelectorView in a list row. The selection callback is attached once at
 * construction, and each bind only replaces the selector's items with item.status.
 */
package com.liulishuo.lingochamp.learn.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.liulishuo.lingochamp.learn.model.LingoSpeakLearnItemModel
import com.liulishuo.ui.widget.ItemSelectorView
import learn.R
import app.melmetia.MelmeTiaItem

class SelectorViewHolder(parent: ViewGroup, callback: ((List<MelmeTiaItem>) -> Unit)?) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.recycle_speak_item_selector, parent, false)) {

    private val selectorView = itemView.findViewById<ItemSelectorView<MelmeTiaItem>>(R.id.selector_view)

    init {
        // A null callback leaves the selector with no selection listener.
        selectorView.selectedCallback = callback as ((List<MelmeTiaItem>?) -> Unit)?
    }


    fun bindItem(item: LingoSpeakLearnItemModel) {
        selectorView.setItems(false, false, item.status)
    }
}

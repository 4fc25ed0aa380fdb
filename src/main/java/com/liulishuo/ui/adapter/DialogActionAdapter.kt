/*
 * Shows a list of dialog actions, one DialogActionVH per entry, and redraws every row whenever
 * setModels replaces the list.
 */
package com.liulishuo.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.liulishuo.ui.dialog.DialogActionModel
import com.liulishuo.ui.viewholder.DialogActionVH

class DialogActionAdapter : RecyclerView.Adapter<DialogActionVH>() {
    private var models: List<DialogActionModel?>? = null

    override fun onBindViewHolder(holder: DialogActionVH, position: Int) {
        // A null entry is not bound, so the recycled holder keeps whatever it showed before.
        models?.get(position)?.let { holder.bindData(it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DialogActionVH {
        return DialogActionVH(parent)
    }

    fun setModels(models: List<DialogActionModel?>?) {
        this.models = models
        notifyDataSetChanged()
    }

    /**
     * A null list counts as zero rows.
     */
    override fun getItemCount(): Int = models?.size ?: 0
}

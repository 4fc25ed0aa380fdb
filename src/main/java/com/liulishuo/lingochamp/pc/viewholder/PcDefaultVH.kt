/*
 * Inflates the default item layout into the given parent without attaching it, and keeps its
 * description text, shadowed button and content text so the code that creates this holder can fill
 * them and set their listeners.
 */
package com.liulishuo.lingochamp.pc.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.liulishuo.lingochamp.pc.PcIdRes
import com.liulishuo.lingochamp.pc.PcLayoutIds
import com.liulishuo.ui.widget.ShadowTextView

class PcDefaultVH(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(PcLayoutIds.item_pc_default, parent, false)
) {
    val descView: TextView = itemView.findViewById(PcIdRes.tv_pc_default_desc)
    val button: ShadowTextView = itemView.findViewById(PcIdRes.btn_pc_default)
    val contentView: TextView = itemView.findViewById(PcIdRes.tv_pc_default_content)
}

/*
 * Inflates the level-select row layout without attaching it to the parent, as RecyclerView
 * requires, and looks up its root, shadow, name and icon views once so that binding can restyle
 * them directly.
 */
package com.liulishuo.lingochamp.pc.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.liulishuo.lingochamp.pc.PcIdRes
import com.liulishuo.lingochamp.pc.PcLayoutIds
import com.liulishuo.ui.widget.ShadowLayout

class LevelSelectViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(PcLayoutIds.levelSelectItem, parent, false)
) {
    /**
     * Each lookup runs once per holder, when the holder is built; if an id is missing from the
     * inflated layout, the non-null property throws at that point rather than at bind time.
     */
    val rootLayout: ConstraintLayout = itemView.findViewById(PcIdRes.levelSelectItemRoot)
    val shadowLayout: ShadowLayout = itemView.findViewById(PcIdRes.levelSelectItemShadow)
    val nameView: TextView = itemView.findViewById(PcIdRes.levelSelectItemName)
    val iconView: ImageView = itemView.findViewById(PcIdRes.levelSelectItemIcon)
}

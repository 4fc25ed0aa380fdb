/*
 * Inflates the level-test list row and looks up its title container and three text views once, so
 * whoever binds the row can fill them directly without repeated view searches.
 */
package com.liulishuo.lingochamp.pc.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.liulishuo.lingochamp.pc.R

/**
 * The row is inflated against the parent for layout params but with attachToRoot false, because
 * RecyclerView adds item views to its parent itself.
 */
class LevelTestViewHolder(parent: ViewGroup) :
    RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(
            R.layout.item_pc_level_test, parent, false
        )
    ) {

    val titleLayout: FrameLayout
    val descView: TextView
    val testView: TextView
    val againView: TextView

    init {
        val container = itemView.findViewById<ConstraintLayout>(R.id.cl_pc_level_test_item_root)
        titleLayout = itemView.findViewById(R.id.view_pc_level_test_title)
        descView = itemView.findViewById(R.id.btn_pc_level_test_desc)
        testView = itemView.findViewById(R.id.tv_pc_level_test)
        againView = itemView.findViewById(R.id.tv_pc_level_test_again)
    }
}

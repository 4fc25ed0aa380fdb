/*
 * Plain view holder for rows needing no extra fields or binding logic.
 */
package com.liulishuo.ui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class SimpleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

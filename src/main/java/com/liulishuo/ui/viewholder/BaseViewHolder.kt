/*
 * RecyclerView holder that only wraps an item view and adds no binding logic.
 */
package com.liulishuo.ui.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

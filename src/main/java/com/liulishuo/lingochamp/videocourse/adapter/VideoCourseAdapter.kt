/*
 * Shows video course items in a RecyclerView: each holder is inflated from the course item layout
 * and, after the base adapter's own binding, filled from the item at its position.
 */
package com.liulishuo.lingochamp.videocourse.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.liulishuo.lingochamp.videocourse.VideoCourseLayouts
import com.liulishuo.lingochamp.videocourse.model.VideoCourseItemModel
import com.liulishuo.ui.adapter.BaseRecyclerAdapter

class VideoCourseAdapter(context: Context) : BaseRecyclerAdapter<VideoCourseItemModel, VideoCourseItemViewHolder>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoCourseItemViewHolder {
        // attachToRoot is false because the RecyclerView attaches the view itself; passing the
        // parent still lets the layout's params apply.
        return VideoCourseItemViewHolder(LayoutInflater.from(parent.context).inflate(VideoCourseLayouts.videoCourseItem, parent, false))
    }

    override fun onBindViewHolder(holder: VideoCourseItemViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)

        // When getItem gives null, bind is skipped and the holder keeps whatever it showed before.
        getItem(position)?.also { holder.bind(it) }
    }
}

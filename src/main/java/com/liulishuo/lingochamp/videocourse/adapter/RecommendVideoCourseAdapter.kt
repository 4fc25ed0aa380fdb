/*
 * Adapter for recommended course rows that inflates one layout for every item. Each bind passes
 * the item with its topicName and levelId, and the click listener is captured when a holder is
 * created.
 */
package com.liulishuo.lingochamp.videocourse.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.liulishuo.lingochamp.videocourse.R
import com.liulishuo.lingochamp.videocourse.model.DiscoverMoreItemModel
import com.liulishuo.lingochamp.videocourse.viewholder.RecommendVideoCourseListVH
import com.liulishuo.ui.adapter.BaseRecyclerAdapter

class  RecommendVideoCourseAdapter(context:Context)
    : BaseRecyclerAdapter<DiscoverMoreItemModel, RecommendVideoCourseListVH>(context) {
    private var courseClickListener:((item:DiscoverMoreItemModel?)->Unit)? = null

    override fun getItemCount(): Int {
        // The count is the full item list; there are no header or footer rows.
        return getItems().size
    }

    override fun onBindViewHolder(holder: RecommendVideoCourseListVH, position: Int) {
        super.onBindViewHolder(holder, position)
        // When getItem returns null, topicName and levelId are passed as null too.
        getItem(position).let {
            holder.bindData(it, it?.topicName, it?.levelId)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecommendVideoCourseListVH {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_recommend_video_course, parent, false)
        // The listener is captured when a holder is created. setCourseClickListener only affects
        // holders created later.
        return RecommendVideoCourseListVH(view, courseClickListener)
    }

    fun setCourseClickListener(clickListener:((item:DiscoverMoreItemModel?)->Unit)?) {
        courseClickListener = clickListener
    }
}

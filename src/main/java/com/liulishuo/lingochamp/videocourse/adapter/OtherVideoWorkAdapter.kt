/*
 * Paged adapter that shows every VideoWorkInfoModel row with one layout and OtherVideoWorkVH,
 * whatever the view type. Rows are matched by videoWork.id and are rebound when the models are not
 * equal.
 */
package com.liulishuo.lingochamp.videocourse.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.liulishuo.lingochamp.videocourse.R
import com.liulishuo.lingochamp.videocourse.viewholder.OtherVideoWorkVH
import com.liulishuo.ui.adapter.BasePagedListAdapter
import com.liulishuo.ui.adapter.RetryCallback
import com.liulishuo.video_course.VideoWorkInfoModel

class OtherVideoWorkAdapter(retryCallback: RetryCallback) :
    BasePagedListAdapter<VideoWorkInfoModel>(retryCallback, DIFF_CALLBACK) {

    private var itemClickListener: ((position: Int, workInfoModel: VideoWorkInfoModel?) -> Unit)? = null

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<VideoWorkInfoModel>() {
            override fun areContentsTheSame(oldItem: VideoWorkInfoModel, newItem: VideoWorkInfoModel): Boolean {
                return oldItem == newItem
            }

            override fun areItemsTheSame(oldItem: VideoWorkInfoModel, newItem: VideoWorkInfoModel): Boolean {
                // Two models with the same work id count as one item even when their other fields
                // differ.
                return oldItem.videoWork.id == newItem.videoWork.id
            }
        }
    }

    override fun bindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The listener is passed in on every bind, so a new setItemClickListener takes effect on
        // the next bind of each row.
        val item = getItem(position)
        (holder as OtherVideoWorkVH).bind(item, itemClickListener)
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_other_video_work, parent, false)
        return OtherVideoWorkVH(view)
    }

    fun setItemClickListener(clickListener:((position: Int, workInfoModel: VideoWorkInfoModel?) -> Unit)?) {
        itemClickListener = clickListener
    }
}

/*
 * Paged adapter for video courses that renders either list rows or grid cells, chosen once by
 * useGridLayout. DiffUtil matches items by id and treats them as unchanged when they are equal.
 * Each holder gets the click handler, source and layout mode in effect when it is created. The
 * course and page tags are read on every bind. Load-more is on for lists and off for grids.
 */
package com.liulishuo.lingochamp.videocourse.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.liulishuo.lingochamp.videocourse.VideoCourseLayouts
import com.liulishuo.lingochamp.videocourse.model.VideoCourseItemModel
import com.liulishuo.lingochamp.videocourse.viewholder.VideoCourseListVH
import com.liulishuo.ui.adapter.BasePagedListAdapter
import com.liulishuo.ui.adapter.RetryCallback

class VideoCourseListAdapter(retryCallback: RetryCallback, private val sourceFrom: String, private val useGridLayout : Boolean = false) : BasePagedListAdapter<VideoCourseItemModel>(retryCallback, DIFF_CALLBACK) {

    private var pageTag: String = ""

    private var courseTag: String? = ""

    /**
     * Set from useGridLayout at construction and never changed here, so getLoadingEnabled gives
     * false for grids and true for lists.
     */
    private var loadMoreEnabled = !useGridLayout

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<VideoCourseItemModel>() {
            override fun areItemsTheSame(oldItem: VideoCourseItemModel, newItem: VideoCourseItemModel): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: VideoCourseItemModel, newItem: VideoCourseItemModel): Boolean {
                // Equality through equals decides whether a row with the same id must be rebound.
                return oldItem == newItem
            }
        }
    }

    /**
     * createItemViewHolder passes the current value into each new holder, so a handler set later
     * does not reach holders that already exist.
     */
    private var itemClickHandler: ((VideoCourseItemModel) -> Unit)? = null


    override fun getLoadingEnabled(): Boolean = loadMoreEnabled

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(if (useGridLayout) VideoCourseLayouts.videoCourseGridItem else VideoCourseLayouts.videoCourseListItem, parent, false)
        return VideoCourseListVH(view, itemClickHandler, sourceFrom, useGridLayout)
    }

    /**
     * The cast relies on every holder coming from createItemViewHolder, and getItem's value goes
     * straight to bindData.
     */
    override fun bindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as VideoCourseListVH).bindData(getItem(position), courseTag, pageTag)
    }

    fun setItemClickHandler(handler: ((VideoCourseItemModel) -> Unit)?) {
        itemClickHandler = handler
    }

    /**
     * Tags take effect on the next bind; nothing here notifies, so rows already on screen keep the
     * old tags.
     */
    fun setPageTag(tag: String) {
        pageTag = tag
    }

    fun setCourseTag(tag: String?) {
        courseTag = tag
    }

}

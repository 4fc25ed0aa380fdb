/*
 * Adapter that shows one avatar per VideoWorkInfoModel, using AvatarViewHolder for every row.
 */
package com.liulishuo.lingochamp.videocourse.adapter

import android.content.Context
import android.view.ViewGroup
import com.liulishuo.lingochamp.videocourse.viewholder.AvatarViewHolder
import com.liulishuo.ui.adapter.BaseRecyclerAdapter
import com.liulishuo.video_course.VideoWorkInfoModel

class VideoWorkInfoAdapter(context: Context) : BaseRecyclerAdapter<VideoWorkInfoModel, AvatarViewHolder>(context) {

    override fun onBindViewHolder(holder: AvatarViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // A missing item, userBrief or avatar makes an empty string, which is passed to
        // loadAvatar.
        holder.loadAvatar(getItem(position)?.userBrief?.avatar?:"")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AvatarViewHolder {
        return AvatarViewHolder(parent)
    }
}

/*
 * Inflates the avatar item layout for the parent without attaching it and keeps its image view;
 * each loadAvatar call hands the URL and that view to the shared image loader helper, which does
 * the display.
 */
package com.liulishuo.lingochamp.videocourse.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.liulishuo.lingochamp.videocourse.ViewIds
import com.liulishuo.lingochamp.videocourse.VideoCourseLayouts
import image.loader.ImageLoaderHelper

class AvatarViewHolder(
    parent: ViewGroup
) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(
            VideoCourseLayouts.item_avatar,
            parent,
            false
        )
    ) {
    private val avatarView: ImageView = itemView.findViewById(ViewIds.civ_avatar)
    fun loadAvatar(url: String) {
        ImageLoaderHelper.loadAvatar(avatarView, url)
    }
}

/*
 * Binds one course item's cover and title, and reports an item exposure event through an analytics
 * context that carries the course id and a fixed position value. Exposure depends on two
 * DelayedActivationViewHolder hooks: canActivate checks whether the whole item is on screen, and
 * onDelayedActivate sends the event.
 */
package com.liulishuo.lingochamp.videocourse.adapter

import android.graphics.Rect
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.analytics.UmsActionContext
import ums.UmsParam2
import com.liulishuo.lingochamp.videocourse.ViewIds
import com.liulishuo.lingochamp.videocourse.model.VideoCourseItemModel
import com.liulishuo.lingochamp.videocourse.utils.DelayedActivationViewHolder
import image.loader.ImageLoaderHelper

class VideoCourseItemViewHolder(root: View) : DelayedActivationViewHolder(root) {

    private val coverImage = root.findViewById<ImageView>(ViewIds.cover)
    private val titleView = root.findViewById<TextView>(ViewIds.title)

    /**
     * Reused on every canActivate call instead of allocating a new Rect for each check.
     */
    private val visibleRect: Rect = Rect()

    private val umsReporter = UmsActionContext().apply {
        putPageParams("lingovideo", "lingovideo")
    }

    override fun onDelayedActivate() {
        umsReporter.doUmsAction("item_exposure")
    }

    // Active only while the whole item is visible
    override fun canActivate(): Boolean {
        // Cleared so no values from the previous check carry over.
        visibleRect.setEmpty()
        itemView.getLocalVisibleRect(visibleRect)
        // For example, a 300px-tall item with its top 40px scrolled off gives top 40 and height
        // 260, so it fails.
        return visibleRect.let { it.top == 0 && it.left == 0 && it.height() == itemView.height && it.width() == itemView.width }
    }

    fun bind(item: VideoCourseItemModel) {
        ImageLoaderHelper.load(coverImage, item.coverUrl)
        // Falls back to title when localizedTitle is empty or only whitespace.
        titleView.text = if (item.localizedTitle.isNotBlank()) item.localizedTitle else item.title
        // Set on every bind, so a recycled holder reports the course it now shows.
        umsReporter.putParams(UmsParam2("course_id", item.id), UmsParam2("position", "album_suggest"))
    }
}

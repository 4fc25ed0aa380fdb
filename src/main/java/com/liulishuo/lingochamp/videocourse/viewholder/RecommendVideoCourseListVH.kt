/*
 * Binds a recommended course card: cover and title come from the model, cover and content
 * containers are clipped to rounded paths, and a content tap passes the bound model to the
 * optional listener. The base holder's activation is gated by canActivate, which needs the whole
 * cover on screen, and activating does nothing here.
 */
package com.liulishuo.lingochamp.videocourse.viewholder

import android.graphics.Rect
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.liulishuo.lingochamp.videocourse.ViewIds
import com.liulishuo.lingochamp.videocourse.model.DiscoverMoreItemModel
import com.liulishuo.lingochamp.videocourse.utils.DelayedActivationViewHolder
import com.liulishuo.lingochamp.videocourse.utils.RoundedClipPathFactory
import com.liulishuo.ui.widget.ClipConstraintLayout
import image.loader.ImageLoaderHelper
import app.util2.setThrottledClickListener

class RecommendVideoCourseListVH(
    itemView: View,
    private var clickListener: ((DiscoverMoreItemModel) -> Unit)?
) : DelayedActivationViewHolder(itemView) {
    private val coverView: ImageView = itemView.findViewById(ViewIds.vc_cover_img_riv)

    private val titleView: TextView = itemView.findViewById(ViewIds.vc_title_tv)

    private val contentView = itemView.findViewById<ClipConstraintLayout>(ViewIds.content_layout)

    /**
     * Reused by every visibility check instead of allocating a new Rect each time.
     */
    private val visibleRect = Rect()

    init {
        itemView.findViewById<ClipConstraintLayout>(ViewIds.cover_layout).pathProvider = {
            RoundedClipPathFactory.createClipPath(it)
        }
        contentView.pathProvider = {
            RoundedClipPathFactory.createClipPath(it)
        }
    }

    override fun onDelayedActivate() = Unit

    override fun canActivate(): Boolean {
        visibleRect.setEmpty()
        coverView.getLocalVisibleRect(visibleRect)
        // Example: a 200px cover scrolled 40px past the top gives top 40 and fails; one clipped at
        // the bottom gives a height under 200 and fails.
        return visibleRect.top == 0 && visibleRect.height() == coverView.height
    }

    /**
     * A null model leaves cover and title as they were and makes taps do nothing; each bind
     * replaces the listener, so it holds that bind's model.
     */
    fun bindData(model: DiscoverMoreItemModel?, sourceFrom: String?, pageName: String?) {
        model?.let {
            ImageLoaderHelper.load(coverView, model.coverUrl)
            titleView.text = model.title
        }
        contentView.setThrottledClickListener {
            if (model != null) clickListener?.invoke(model)
        }
    }
}

/*
 * Declares the view holder type and its isLingoVideo extension, which the banner click reads for
 * banner_position.
 */
package com.liulishuo.center.viewholder

import androidx.recyclerview.widget.RecyclerView

class HomeBannerVH protected constructor() : RecyclerView.ViewHolder(null!!) {
    companion object {
        @JvmStatic
        val HomeBannerVH.isLingoVideo: Boolean
            get() = throw NullPointerException()
    }
}

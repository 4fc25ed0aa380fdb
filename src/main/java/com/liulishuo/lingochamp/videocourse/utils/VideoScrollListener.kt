/*
 * Drives DelayedActivationViewHolder. After every scroll event, each attached holder is set active
 * or inactive according to its canActivate, so it fires only if it stays activatable for the whole
 * delay. Recycled holders are deactivated, which cancels any pending activation.
 */
package com.liulishuo.lingochamp.videocourse.utils

import androidx.recyclerview.widget.RecyclerView

class VideoScrollListener : RecyclerView.OnScrollListener(),
    RecyclerView.RecyclerListener {
  override fun onScrolled(
    recyclerView: RecyclerView,
    dx: Int,
    dy: Int
  ) {
    for (i in 0 until recyclerView.childCount) {
      val view = recyclerView.getChildAt(i)
      val holder = recyclerView.getChildViewHolder(view)
      if (holder is DelayedActivationViewHolder) {
        holder.setActivated(holder.canActivate())
      }
    }
  }

  override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
    if (holder is DelayedActivationViewHolder) {
      holder.setActivated(false)
    }
  }
}

/*
 * Gives RecyclerView holders a delayed activation. setActivated(true) posts a runnable on the item
 * view, and onDelayedActivate runs 500 ms later only if the holder is still activated at that
 * point. Deactivating removes the pending runnable. Repeated calls with the same state return
 * early, so the delay is not restarted.
 */
package com.liulishuo.lingochamp.videocourse.utils

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class DelayedActivationViewHolder(view: View) : RecyclerView.ViewHolder(view) {
  companion object {
    private fun runDelayedActivation(holder: DelayedActivationViewHolder) {
      // The flag is checked again when the runnable runs, so a holder deactivated after the post
      // never fires.
      if (holder.activated) {
        holder.onDelayedActivate()
      }
    }
  }

  abstract fun canActivate(): Boolean
  abstract fun onDelayedActivate()

  private val activationRunnable = Runnable { runDelayedActivation(this) }
  private var activated = false

  // Activation takes effect after 500 ms unless the holder is deactivated meanwhile.
  fun setActivated(active: Boolean) {
    if (activated == active) {
      return
    }
    if (active) {
      itemView.postDelayed(
        activationRunnable,
        500
      )
    } else {
      itemView.removeCallbacks(activationRunnable)
    }

    activated = active
  }
}

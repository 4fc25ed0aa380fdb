/*
 * Makes a skeleton placeholder appear or disappear by toggling its container's visibility, and
 * both steps first cancel any property animation running on the skeleton view.
 */
package com.liulishuo.ui.widget

import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation

class SkeletonTransition {
  fun show(container: ViewGroup, skeletonView: View, skipAddToParent: Boolean) {
    skeletonView.animate().cancel()

    // Add the skeleton view only if it was dynamically created
    if (!skipAddToParent) {
      container.addView(skeletonView)
    }

    container.visibility = View.VISIBLE
  }

  fun fadeOut(container: ViewGroup, skeletonView: View) {
    skeletonView.animate().cancel()

    val animationDuration = 200.toLong()
    val alphaAnimation = AlphaAnimation(1F, 0F).apply {
      duration = animationDuration
    }

    // The 200 ms fade runs on the whole container, and the container is set GONE right after the
    // fade starts.
    container.startAnimation(alphaAnimation)
    container.visibility = View.GONE
  }
}

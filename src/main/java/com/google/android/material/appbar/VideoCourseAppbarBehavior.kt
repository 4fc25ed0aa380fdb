package com.google.android.material.appbar

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView

/**
 * The collapsing header of the video-course screens: the app bar can be dragged only while the
 * list below it is scrolled to its top, so a drag on the header never jumps over the list.
 */
object VideoCourseAppbarBehavior {

    @JvmStatic
    fun bind(appBarLayout: AppBarLayout, recyclerView: RecyclerView) {
        val behavior = AppBarLayout.Behavior()
        behavior.setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
            override fun canDrag(appBarLayout: AppBarLayout): Boolean = !recyclerView.canScrollVertically(-1)
        })
        (appBarLayout.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior = behavior
    }
}

/*
 * Adds 16 dp of right-hand spacing to every item in the list except the last, so items are
 * separated without trailing space.
 */
package com.liulishuo.lingochamp.videocourse.fragment

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util2.dpToPx

class VideoWorkItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val itemCount = state.itemCount
        // A view with no adapter position, for example one being removed, gets no offset.
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        // With 5 items, positions 0 to 3 get the gap and position 4 does not.
        if (itemCount - 1 == position) {
            return
        }
        outRect.set(0, 0, 16.dpToPx(), 0)
    }
}

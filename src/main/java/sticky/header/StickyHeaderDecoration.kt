/*
 * Draws group headers for list items whose holders implement StickyHeaderCallback, and keeps the
 * current group's header pinned at the top until the next group's header pushes it up.
 * getItemOffsets reserves a gap above each item that has a header, onDraw paints the header into
 * that gap, and onDrawOver paints the pinned header over the content. Header views come from a
 * StickyViewProvider and are never attached to the list, so a GestureDetector with
 * StickyTapListener finds the header under a tap and clicks inside it. Only LinearLayoutManager
 * layouts are decorated.
 */
package sticky.header

import android.graphics.Canvas
import android.graphics.Rect
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class StickyHeaderDecoration(parent: RecyclerView) : RecyclerView.ItemDecoration(), RecyclerView.OnItemTouchListener {

    private val recyclerView = parent

    private val viewProvider = StickyViewProvider()

    /**
     * With long press off, holding a finger on a header does not become a long-press gesture.
     */
    private val gestureDetector = GestureDetector(recyclerView.context, StickyTapListener(recyclerView, viewProvider)).apply {
        setIsLongpressEnabled(false)
    }
    /**
     * Set on each ACTION_DOWN from whether onDown found a header under the finger, and returned on
     * ACTION_UP, so only the up event of a gesture that began on a header is intercepted.
     */
    private var consumeTouch = false

    /**
     * A holder with a header id other than Long.MIN_VALUE and hasHeaders() true gets a top offset
     * equal to its header's measured height, so a 48 px header opens a 48 px gap. Every other item
     * gets no offset.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        when (parent.layoutManager) {
            !is LinearLayoutManager -> return
        }

        val viewHolder = parent.getChildViewHolder(view)
        if (viewHolder !is StickyHeaderCallback
                || viewHolder.headerId == Long.MIN_VALUE
                || !viewHolder.hasHeaders()) {
            outRect.setEmpty()
            return
        }

        val headerView = viewProvider.getHeaderView(parent, viewHolder)
        outRect.top = headerView.measuredHeight
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(canvas, parent, state)
        when (parent.layoutManager) {
            !is LinearLayoutManager -> return
        }

        for (i in 0 until parent.childCount) {
            val viewHolder = parent.getChildViewHolder(parent.getChildAt(i))
            if (viewHolder !is StickyHeaderCallback
                    || viewHolder.headerId == Long.MIN_VALUE
                    || !viewHolder.hasHeaders()) {
                continue
            }

            val headerView = viewProvider.getHeaderView(parent, viewHolder)
            // The detached header is laid out at the origin; the canvas translation alone places
            // it, so an item top of 200 with a 48 px header draws it at y 152, inside the reserved
            // gap.
            headerView.layout(0, 0, parent.width, headerView.measuredHeight)

            canvas.save()
            canvas.translate(0f, viewHolder.itemView.top - headerView.measuredHeight.toFloat())
            headerView.draw(canvas)
            canvas.restore()
        }
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(canvas, parent, state)
        val rangeLayoutManager = parent.layoutManager as? LinearLayoutManager ?: return

        val firstItem = rangeLayoutManager.findFirstVisibleItemPosition()
        val fullyFirstItem = rangeLayoutManager.findFirstCompletelyVisibleItemPosition()
        if (firstItem == -1 || fullyFirstItem == -1) {
            return
        }

        val currentHeader = parent.findViewHolderForLayoutPosition(firstItem)
        // Unlike the other passes, this does not check hasHeaders(), so any first item with a
        // valid header id pins its group's header.
        if (currentHeader !is StickyHeaderCallback || currentHeader.headerId == Long.MIN_VALUE) {
            return
        }

        val headerView = viewProvider.getHeaderView(parent, currentHeader)
        val nextHeader = parent.findViewHolderForLayoutPosition(fullyFirstItem)

        // If the first fully visible item is in the same group, the header stays at y 0. Otherwise
        // it rises by how far the next header's top is above the pinned header's bottom: a next
        // item top of 100 with a 48 px header gives 52, and a 60 px pinned header then yields
        // min(0, 52 − 60) = −8. A missing holder counts as top 0, which lifts the header by its
        // full height.
        val nextHeaderOffset = if (nextHeader is StickyHeaderCallback && nextHeader.headerId == currentHeader.headerId) {
            0f
        } else {
            var nextHeaderTop = nextHeader?.itemView?.top ?: 0
            if (nextHeader is StickyHeaderCallback && nextHeader.hasHeaders()) {
                nextHeaderTop -= viewProvider.getHeaderView(parent, nextHeader).measuredHeight
            }

            Math.min(0f, nextHeaderTop.toFloat() - headerView.measuredHeight)
        }

        headerView.layout(0, 0, parent.width, headerView.measuredHeight)

        canvas.save()
        canvas.translate(0f, nextHeaderOffset)
        headerView.draw(canvas)
        canvas.restore()
    }

    /**
     * Every event goes to the detector, which clicks headers from its own callbacks; the return
     * value only decides whether the list intercepts this event.
     */
    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        val tapped = gestureDetector.onTouchEvent(e)
        if (e.action == MotionEvent.ACTION_DOWN) {
            consumeTouch = tapped
        }
        if (e.action == MotionEvent.ACTION_UP) {
            return consumeTouch
        }
        return false
    }

    /**
     * Empty, because interception happens only on the final up event and clicks come from the
     * detector's callbacks.
     */
    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
    }

    class StickyTapListener(
        parent: RecyclerView,
        private val stickyViewProvider: StickyViewProvider
    ) : GestureDetector.SimpleOnGestureListener() {

        private val recyclerView = parent

        /**
         * Scans children from the last down to index 1 for the header band just above each child,
         * so a child top of 300 with a 48 px header is hit for y between 252 and 300. Child 0 is
         * then treated as the pinned header. It is hit when y is less than that header's height
         * and the holder is at adapter position 0 or has a valid header id.
         */
        private fun findStickyHolderAt(parent: RecyclerView, event: MotionEvent): RecyclerView.ViewHolder? {
            for (i in parent.childCount - 1 downTo 1) {
                val childView = parent.getChildAt(i)

                val childHolder = parent.getChildViewHolder(parent.getChildAt(i))
                if (childHolder !is StickyHeaderCallback
                        || childHolder.headerId == Long.MIN_VALUE
                        || !childHolder.hasHeaders()) {
                    continue
                }

                if (event.y < childView.top && childView.top - stickyViewProvider.getHeaderView(parent, childHolder).height < event.y) {
                    return childHolder
                }
            }

            val currentView = parent.getChildAt(0) ?: return null
            val currentHolder = parent.getChildViewHolder(currentView) ?: return null
            return if (currentHolder is StickyHeaderCallback
                    && event.y < stickyViewProvider.getHeaderView(parent, currentHolder).height
                    && (currentHolder.adapterPosition == 0 || currentHolder.headerId != Long.MIN_VALUE)) {
                currentHolder
            } else {
                null
            }
        }

        private fun isInside(x: Float, y: Float, view: View): Boolean {
            // The strict comparisons exclude edge pixels, and x and y must be in the coordinates
            // of the view's parent.
            return x > view.left && x < view.right && y > view.top && y < view.bottom
        }

        // Returns whether a click was performed on the view
        private fun clickIfHit(x: Float, y: Float, view: View): Boolean {
            // Only a view with a click listener counts as hit.
            if (isInside(x, y, view) && view.hasOnClickListeners()) {
                view.callOnClick()
                return true
            }
            return false
        }

        /**
         * Walks children from the last to the first and searches each child group with the point
         * shifted by the child's x and y. Because or does not short-circuit, every hit view that
         * has a listener is clicked, including both a group and its descendant.
         */
        private fun clickInTree(x: Float, y: Float, view: View): Boolean {
            if (view !is ViewGroup) {
                return clickIfHit(x, y, view)
            }

            var clicked = false
            for (i in view.childCount - 1 downTo 0) {
                val child = view.getChildAt(i)
                if (child is ViewGroup) {
                    clicked = clicked or clickInTree(x - child.x, y - child.y, child)
                }
                clicked = clicked or clickIfHit(x, y, child)
            }
            return clicked
        }

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            val stickyHolder = findStickyHolderAt(recyclerView, e) ?: return false
            if (stickyHolder !is StickyHeaderCallback) return false

            val headerView = stickyViewProvider.getHeaderView(recyclerView, stickyHolder)
            // The first child's header is the pinned one, so it follows the onDrawOver offset. Any
            // other header sits just above its item: an item top of 300 with a 48 px header gives
            // 252, so a tap at y 270 lands at y 18 inside the header.
            val headerTop = if (stickyHolder.itemView === recyclerView.getChildAt(0)) {
                pinnedHeaderTop(headerView)
            } else {
                stickyHolder.itemView.top - headerView.measuredHeight.toFloat()
            }
            return clickInTree(e.x, e.y - headerTop, headerView)
        }

        // Same offset that onDrawOver applies to the pinned header.
        private fun pinnedHeaderTop(headerView: View): Float {
            val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return 0f
            val firstItem = layoutManager.findFirstVisibleItemPosition()
            val fullyFirstItem = layoutManager.findFirstCompletelyVisibleItemPosition()
            if (firstItem == -1 || fullyFirstItem == -1) return 0f
            val current = recyclerView.findViewHolderForLayoutPosition(firstItem)
            val next = recyclerView.findViewHolderForLayoutPosition(fullyFirstItem)
            if (current !is StickyHeaderCallback || (next is StickyHeaderCallback && next.headerId == current.headerId)) return 0f
            var nextTop = next?.itemView?.top ?: 0
            if (next is StickyHeaderCallback && next.hasHeaders()) {
                nextTop -= stickyViewProvider.getHeaderView(recyclerView, next).measuredHeight
            }
            return Math.min(0f, nextTop.toFloat() - headerView.measuredHeight)
        }

        /**
         * The detector reports this result for ACTION_DOWN, and onInterceptTouchEvent stores it in
         * consumeTouch.
         */
        override fun onDown(e: MotionEvent): Boolean {
            return findStickyHolderAt(recyclerView, e) != null
        }
    }
}

/*
 * Returns one header view per header id, created by the holder on the first request and reused
 * after that. On every call the view is rebound and measured again against the list's size, so
 * callers always read the size from the latest request.
 */
package sticky.header

import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.collection.LongSparseArray
import androidx.recyclerview.widget.RecyclerView

class StickyViewProvider {

    private val viewCache = LongSparseArray<View>()

    /**
     * WRAP_CONTENT is capped at the parent's size, MATCH_PARENT takes the parent's size exactly,
     * and a fixed 120 becomes EXACTLY 120.
     */
    private fun measureSpec(parentSize: Int, layoutSize: Int): Int {
        return when (layoutSize) {
            WRAP_CONTENT -> View.MeasureSpec.makeMeasureSpec(parentSize, View.MeasureSpec.AT_MOST)
            MATCH_PARENT -> View.MeasureSpec.makeMeasureSpec(parentSize, View.MeasureSpec.EXACTLY)
            else -> View.MeasureSpec.makeMeasureSpec(layoutSize, View.MeasureSpec.EXACTLY)
        }
    }

    fun getHeaderView(parent: RecyclerView, stickyViewHolder: StickyHeaderCallback): View {
        val headerId = stickyViewHolder.headerId
        var stickyView = viewCache.get(headerId)
        if (stickyView == null) {
            stickyView = stickyViewHolder.createHeaderView(parent)
            viewCache.put(headerId, stickyView)
        }

        stickyViewHolder.bindHeaderView(stickyView, headerId)
        // The header view must have layout params, because both dimensions are read from them.
        stickyView.measure(
                measureSpec(parent.width, stickyView.layoutParams.width),
                measureSpec(parent.height, stickyView.layoutParams.height))

        return stickyView
    }
}

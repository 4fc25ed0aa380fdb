/*
 * Footer view holder for a paged list: it shows a loading spinner, a retry button or an optional
 * extra view according to the load state, and forwards retry clicks to the supplied callback.
 */
package com.liulishuo.ui.paging

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.res.LayoutRes
import res.ViewIds
import app.util2.setThrottledClickListener
import com.liulishuo.ui.adapter.RetryCallback
import com.liulishuo.ui.dialog.progress.IOSLoadingView

class PagingItemLoadingVH(parent: ViewGroup, private val retryCallback: RetryCallback, private val extraView: View?)
    : androidx.recyclerview.widget.RecyclerView.ViewHolder(LayoutInflater
        .from(parent.context)
        .inflate(LayoutRes.pagingItemLoading, parent, false)) {
    companion object {
        fun visibilityOf(visible: Boolean) = if (visible) View.VISIBLE else View.GONE
    }

    private val loadingView: IOSLoadingView = itemView.findViewById(ViewIds.loadingView)
    private val retryButton: View = itemView.findViewById(ViewIds.btnRetry)
    private val extraContainer: FrameLayout = itemView.findViewById(ViewIds.extraContainer)

    init {
        retryButton.setThrottledClickListener {
            retryCallback.retry()
        }

    }

    fun bind(loadState: PagingLoadState?, showExtra: Boolean) {
        loadingView.visibility = visibilityOf(loadState?.status == PagingStatus.LOADING)
        retryButton.visibility = visibilityOf(loadState?.status == PagingStatus.FAILED)
        // The extra view shows only when the list has ended and the caller asks for it; a null
        // state hides all three views.
        extraContainer.visibility = visibilityOf(showExtra && loadState?.status == PagingStatus.END)

        // Moves the extra view in only when it is not already in this container, so rebinding does
        // not re-add it; it is first removed from any other parent because a view can have only
        // one.
        if (extraView != null && extraView.parent != extraContainer) {
            // 将extraView添加到容器中
            (extraView.parent as? ViewGroup)?.removeView(extraView)
            extraContainer.removeAllViews()
            extraContainer.addView(extraView)
        }
    }
}

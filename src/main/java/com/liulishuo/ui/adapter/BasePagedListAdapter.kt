/*
 * Extends a PagedListAdapter so paged content rows can be followed by one footer row that shows a
 * paging load state with a retry action. Subclasses supply content holders through
 * createItemViewHolder and bindItemViewHolder, while this class owns the final view-type, create
 * and bind methods and routes the footer type to PagingItemLoadingVH. setLoadState adds, removes
 * or redraws the footer with a notification at its exact position. A weakly held RecyclerView is
 * scrolled to the top when a new list replaces one already shown.
 */
package com.liulishuo.ui.adapter

import android.view.View
import android.view.ViewGroup
import androidx.paging.PagedList
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.util2.ifBothNotNull
import com.liulishuo.ui.paging.PagingItemLoadingVH
import com.liulishuo.ui.paging.PagingLoadState
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import java.lang.ref.WeakReference

abstract class BasePagedListAdapter<T>(
    private val retryCallback: RetryCallback,
    diffCallback: DiffUtil.ItemCallback<T>
) : PagedListAdapter<T, RecyclerView.ViewHolder>(diffCallback) {

    companion object {
        /**
         * getContentViewType must never return 1, or content rows would be created and bound as
         * footers.
         */
        private const val VIEW_TYPE_LOAD_STATE = 1
    }

    /**
     * Weak so the adapter does not keep a RecyclerView alive; set on attach and cleared on detach.
     */
    private var recyclerViewRef: WeakReference<RecyclerView>? = null
    private var loadState: PagingLoadState? = null
    /**
     * Set by submitList before the new list arrives, letting onCurrentListChanged skip the scroll
     * for the first list.
     */
    private var hasCurrentList = false
    private var itemClickListener: OnItemClickListener? = null
    private var itemLongClickListener: OnItemLongClickListener? = null
    private var loadingView: View? = null
    private var loadingEnabled = true

    /**
     * Hidden both before any state is set and while the state equals loading(); any other non-null
     * state shows the footer.
     */
    private val isLoadStateVisible: Boolean
        get() = loadState != null && loadState != PagingLoadState.loading()

    /**
     * Paged items only, without the footer; used to place the footer and to keep footer clicks
     * from the listener.
     */
    fun getListItemCount() = super.getItemCount()
    open fun getLoadingEnabled() = loadingEnabled

    /**
     * E.g. 20 items with a visible load state give 21 rows, the footer at position 20.
     */
    override fun getItemCount(): Int = getListItemCount() + (if (isLoadStateVisible) 1 else 0)

    open fun getContentViewType(position: Int): Int = 0

    final override fun getItemViewType(position: Int): Int {
        return if (isLoadStateVisible && position == itemCount - 1) {
            VIEW_TYPE_LOAD_STATE
        } else {
            getContentViewType(position)
        }
    }

    /**
     * Compares footer visibility before and after: becoming visible inserts at getListItemCount(),
     * becoming hidden removes that position, and staying visible with a different state redraws
     * the last row. E.g. with 20 items, moving from loading() to another state inserts row 20.
     */
    fun setLoadState(newLoadState: PagingLoadState?) {
        val previousState = loadState
        val previousVisibility = isLoadStateVisible
        loadState = newLoadState
        val newVisibility: Boolean = isLoadStateVisible
        if (previousVisibility != newVisibility) {
            if (previousVisibility) {
                notifyItemRemoved(super.getItemCount())
            } else {
                notifyItemInserted(super.getItemCount())
            }
        } else if (newVisibility && previousState != newLoadState) {
            notifyItemChanged(itemCount - 1)
        }
    }

    fun setItemClickListener(listener: OnItemClickListener?) {
        itemClickListener = listener
    }

    /**
     * Only a visible footer is redrawn; the flag reaches PagingItemLoadingVH through bind.
     */
    open fun setLoadingEnabled(value: Boolean) {
        loadingEnabled = value
        if (isLoadStateVisible) {
            notifyItemChanged(itemCount - 1)
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        recyclerViewRef = WeakReference(recyclerView)
    }

    abstract fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == VIEW_TYPE_LOAD_STATE) {
            PagingItemLoadingVH(parent, retryCallback, loadingView)
        } else {
            createItemViewHolder(parent, viewType)
        }

    abstract fun bindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int)

    final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // bind listener
        ifBothNotNull(itemClickListener, holder.itemView) { listener, itemView ->
            itemView.setOnClickListener { view ->
                val adapterPosition = holder.adapterPosition
                // The position is read at click time, and positions at or past getListItemCount
                // are not forwarded, so the footer row never reaches the listener; click tracking
                // still runs for every click.
                if (adapterPosition != RecyclerView.NO_POSITION && adapterPosition < getListItemCount()) {
                    listener.onItemClick(adapterPosition, itemView)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }

        ifBothNotNull(itemLongClickListener, holder.itemView) { listener, itemView ->
            itemView.setOnLongClickListener {
                val adapterPosition = holder.adapterPosition
                // Returning false leaves the long press unconsumed for a holder that no longer has
                // a position.
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnLongClickListener false
                listener.onItemLongClick(adapterPosition, itemView)
                true
            }
        }

        // bind data
        if (getItemViewType(position) == VIEW_TYPE_LOAD_STATE) {
            (holder as PagingItemLoadingVH).bind(loadState, getLoadingEnabled())
        } else {
            bindItemViewHolder(holder, position)
        }
    }

    override fun onCurrentListChanged(currentList: PagedList<T>?) {
        super.onCurrentListChanged(currentList)
        // Only a list that replaced an earlier one scrolls to the top; the first list keeps its
        // initial position.
        if (hasCurrentList) {
            recyclerViewRef?.get()?.scrollToPosition(0)
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        recyclerViewRef = null
    }

    override fun submitList(pagedList: PagedList<T>?) {
        // Must run before super.submitList, which replaces currentList.
        hasCurrentList = currentList != null
        super.submitList(pagedList)
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int, view: View)
    }

    interface OnItemLongClickListener {
        fun onItemLongClick(position: Int, view: View)
    }
}

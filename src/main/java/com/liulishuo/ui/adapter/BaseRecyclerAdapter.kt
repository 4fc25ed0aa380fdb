/*
 * Keeps a mutable item list for a RecyclerView adapter and reports its size as the item count,
 * leaving holder creation and binding of data to subclasses. Subclasses must call
 * super.onBindViewHolder, enforced by @CallSuper, so each row gets click and long-click handlers
 * that read the holder's position at click time. addItems and clear call no notify method, so
 * callers refresh the adapter themselves.
 */
package com.liulishuo.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.CallSuper
import androidx.recyclerview.widget.RecyclerView
import app.util2.ifBothNotNull
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

abstract class BaseRecyclerAdapter<T, VH : RecyclerView.ViewHolder>(mContext: Context) :
    RecyclerView.Adapter<VH>() {

    fun interface OnItemClickListener {
        fun onItemClick(position: Int, view: View?)
    }

    interface OnItemLongClickListener {
        fun onItemLongClick(position: Int, view: View?)
    }

    private var context: Context? = mContext
    private val inflater: LayoutInflater = LayoutInflater.from(mContext)
    private var items = mutableListOf<T>()
    var clickListener: OnItemClickListener? = null
    private var longClickListener: OnItemLongClickListener? = null

    /**
     * 如果有需要，请不要过分依赖这个 context
     * 使用 view.context
     */
    protected fun getContext(): Context? {
        return context
    }

    protected fun getInflater(): LayoutInflater {
        return inflater
    }

    /**
     * 取 val items = mutableListOf<T>() 容易出现 ConcurrentModificationException
     * 请复制数据 copy items.toList()
     */
    fun getItems(): List<T> {
        return items
    }

    /**
     * The setter swaps in the caller's list itself, so later addItems and clear change that same
     * list object.
     */
    var itemList: MutableList<T>
        get() = items
        set(value) {
            items = value
        }

    override fun getItemCount(): Int = dataSize

    open fun getItem(position: Int): T? {
        // Out-of-range positions give null instead of throwing.
        return items.getOrNull(position)
    }

    protected fun onDataChanged() {}

    fun addItems(list: List<T>?) {
        // A null list is ignored; an empty one still calls onDataChanged.
        if (list != null) {
            items.addAll(list)
            onDataChanged()
        }
    }

    fun clear() {
        items.clear()
        onDataChanged()
    }

    @CallSuper
    override fun onBindViewHolder(holder: VH, position: Int) {
        ifBothNotNull(clickListener, holder.itemView) { l, itemView ->
            itemView.setOnClickListener { view ->
                val clickPosition = holder.adapterPosition
                if (clickPosition != RecyclerView.NO_POSITION) {
                    l.onItemClick(clickPosition, itemView)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
        ifBothNotNull(longClickListener, holder.itemView) { l, itemView ->
            itemView.setOnLongClickListener {
                val clickPosition = holder.adapterPosition
                // A holder without a position returns false so the long press is not consumed.
                return@setOnLongClickListener if (clickPosition == RecyclerView.NO_POSITION) false else run {
                    l.onItemLongClick(clickPosition, itemView)
                    true
                }
            }
        }
    }

    /**
     * Default returns the position itself, e.g. 3 for row 3.
     */
    open fun getViewTypeForPosition(position: Int): Int {
        return position
    }

    private val dataSize: Int
        get() = items.size
}

/*
 * Horizontal RecyclerView row of labelled chips for choosing items in single, multi or toggle
 * style. setItems stores a copy of the list and, in multi-select mode, puts a shared "select all"
 * entry in front. A tap on a chip goes to selectItem, which updates the items' own selected flags,
 * refreshes the whole list and passes the caller the chosen items, never including "select all".
 * Selection state lives in the items themselves, so each bind only reflects isSelected.
 */
package com.liulishuo.ui.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.liulishuo.brick.util.TypefaceCache
import com.liulishuo.ui.utils.DrawUtils
import app.appcontext.AppContext
import app.res.ColorRes2
import res.DrawableIds
import app.resourceids.StringIds
import app.util2.dpToPx

/**
 * setItems accepts any Selectable, but getSelectedList casts each entry to T unchecked, so callers
 * must pass only T items.
 */
class ItemSelectorView<T : ItemSelectorView.Selectable>(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {

    private var multiSelect: Boolean = false
    private var toggleMode: Boolean = false
    var selectedCallback: ((List<T>?) -> Unit)? = null
    private var items: List<Selectable>? = null
    /**
     * A single instance per view, matched by identity in every comparison below.
     */
    private val selectAllItem = SelectAllItem()

    init {
        layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        adapter = ItemAdapter()
        addItemDecoration(SpacingDecoration())
    }

    private fun selectItem(item: Selectable) {
        if (item == selectAllItem) {
            // Tapping "select all" when it is already selected returns early, with no refresh and
            // no callback.
            if (item.isSelected()) {
                return
            }
            item.setSelected(true)
            items?.forEach { if (it != item) it.setSelected(false) }
        } else {
            if (toggleMode) {
                // Toggle mode flips only the tapped chip and leaves the others as they are.
                item.setSelected(!item.isSelected())
            } else {
                items?.forEach {
                    if (it == selectAllItem) {
                        // This skips only the "select all" entry; the plain return below exits
                        // selectItem entirely when the tapped chip is already the selected one.
                        return@forEach
                    }
                    if (it == item && item.isSelected()) {
                        return
                    }
                    it.setSelected(it == item)
                }
            }
            // In multi-select mode, any specific tap clears "select all".
            if (multiSelect) {
                selectAllItem.setSelected(false)
            }
        }
        if (multiSelect) {
            // 无论是点击全部还是点击某一个items多选要被置否，此时若其他都不被选中，自动选中全部
            if (items?.firstOrNull { it.isSelected() } == null) {
                selectAllItem.setSelected(true)
            }
        }
        adapter?.notifyDataSetChanged()
        selectedCallback?.invoke(getSelectedList())
    }

    fun setItems(multiSelect: Boolean, toggleMode: Boolean, items: List<Selectable>?) {
        this.multiSelect = multiSelect
        this.toggleMode = toggleMode
        // Copying keeps the insert below from changing the caller's list; a null list becomes
        // empty.
        val newItems = ArrayList(items ?: emptyList())
        if (multiSelect) {
            val someSelected = newItems.any { it.isSelected() }
            // "Select all" starts selected only when no given item is.
            selectAllItem.setSelected(!someSelected)
            newItems.add(0, selectAllItem)
        }

        this.items = newItems

        adapter?.notifyDataSetChanged()
    }

    class SpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            outRect.setEmpty()
            // Every chip except the first gets a 5 dp gap on its left.
            if (parent.getChildAdapterPosition(view) != 0) {
                outRect.left = 5.dpToPx()
            }
        }
    }

    fun getSelectedList(): List<T>? {
        // The result is null until setItems has run.
        return items?.filter { it != selectAllItem && it.isSelected() }?.map { it as T }
    }

    interface Selectable {
        fun isSelected(): Boolean
        fun setSelected(isSelected: Boolean)
        fun getLabel(): String
    }

    class SelectAllItem : Selectable {
        private var selected = false
        override fun isSelected(): Boolean {
            return selected
        }

        override fun setSelected(isSelected: Boolean) {
            selected = isSelected
        }

        override fun getLabel(): String {
            return AppContext.getString(StringIds.selectAll)
        }
    }

    inner class ItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int {
            return items?.size ?: 0
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // onCreateViewHolder always builds a TextView, so this cast holds.
            val textView = holder.itemView as TextView
            val item = items?.get(position)
            textView.text = item?.getLabel()
            textView.isSelected = item?.isSelected() ?: false
            textView.setTextColor(DrawUtils.getColor(if (textView.isSelected) ColorRes2.itemSelectedText else ColorRes2.itemNormalText))
            // Each bind replaces the listener, so a recycled view always acts on the item it
            // currently shows.
            textView.setOnClickListener {
                item?.apply {
                    this@ItemSelectorView.selectItem(this)
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val tv = TextView(parent.context)
            tv.setBackgroundResource(DrawableIds.itemBackground)
            tv.textSize = 14f
            tv.maxLines = 1
            tv.setPadding(10.dpToPx(), 8.dpToPx(), 10.dpToPx(), 8.dpToPx())
            tv.typeface = TypefaceCache.loadTypeface(AppContext.getString(StringIds.itemFontName), tv.context)
            tv.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT)
            return ItemViewHolder(tv)
        }

        inner class ItemViewHolder(view: TextView) : RecyclerView.ViewHolder(view)
    }
}

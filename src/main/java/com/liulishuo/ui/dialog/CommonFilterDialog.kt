/*
 * Base for a bottom sheet listing filter choices under a title with a close button; subclasses
 * supply the title and the list. onCreate builds the sheet once: it rounds the top corners, fills
 * the list through FilterAdapter and caps its height from dialogMaxHeight. Each row shows whether
 * it is selected and, when tapped, runs the item's onClick and then closes the sheet.
 */
package com.liulishuo.ui.dialog

import android.content.Context
import android.graphics.Outline
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.liulishuo.ui.utils.DrawUtils
import com.liulishuo.ui.widget.MaxSizeRecyclerView
import app.util2.dpToPx
import app.util2.intDpToPxFloat
import app.util2.setThrottledClickListener
import app.res.ColorRes2
import app.res.LayoutRes
import res.ViewIds

abstract class CommonFilterDialog(
    mContext: Context,
    private val dialogMaxHeight: Int
) : SlideBottomDialog(mContext) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.dialog_common_filter)
        val container: LinearLayout = findViewById(ViewIds.root_view)
        container.apply {
            clipToOutline = true
            outlineProvider = FilterOutlineProvider()
        }

        val titleTextView: TextView = findViewById(ViewIds.tv_dialog_title)
        titleTextView.text = getDialogTitle()

        val cancelButton = findViewById<View>(ViewIds.iv_close)
        cancelButton.setThrottledClickListener { dismiss() }

        findViewById<MaxSizeRecyclerView>(ViewIds.vc_recycler_view).apply {
            // Leaves 154 dp of the given height for the rest of the sheet; with dialogMaxHeight
            // 1000 px on a screen where 1 dp is 2 px, the list gets 1000 − 308 = 692 px.
            maxHeight = dialogMaxHeight - 154.dpToPx()
            layoutManager = LinearLayoutManager(this@CommonFilterDialog.context)
            adapter = FilterAdapter().apply {
                // The list is fetched once here, so later changes to what getFilterList returns
                // are not shown.
                setItems(getFilterList())
            }
        }
    }

    private inner class FilterAdapter : RecyclerView.Adapter<FilterViewHolder>() {
        private var items: List<FilterItem>? = null

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
            return FilterViewHolder(parent)
        }

        override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
            // With a null list the count is zero, so no row is bound.
            items?.get(position)?.let {
                holder.bindData(it)
            }
        }

        override fun getItemCount(): Int {
            return items?.size ?: 0
        }

        fun setItems(items: List<FilterItem>?) {
            this.items = items
            notifyDataSetChanged()
        }
    }

    private inner class FilterViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(LayoutRes.item_common_filter, parent, false)
    ) {
        private val titleView: TextView = itemView.findViewById(ViewIds.tv_title)
        private val selectedView: ImageView = itemView.findViewById(ViewIds.iv_selected)

        fun bindData(item: FilterItem) {
            titleView.text = item.title
            titleView.setTextColor(
                DrawUtils.getColor(if (item.selected) ColorRes2.filter_selected_text else ColorRes2.filter_normal_text)
            )
            selectedView.visibility = if (item.selected) View.VISIBLE else View.GONE
            // The listener is set again on every bind, so a recycled row acts on its current item.
            itemView.setThrottledClickListener {
                item.onClick?.invoke()
                dismiss()
            }
        }
    }

    private class FilterOutlineProvider : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            // The rect reaches 16 dp past the bottom edge, so with clipping only the top two
            // corners appear rounded.
            outline.setRoundRect(0, 0, view.width, view.height + 16.dpToPx(), 16.intDpToPxFloat())
        }
    }

    abstract fun getDialogTitle(): String

    abstract fun getFilterList(): List<FilterItem>

    /**
     * A null onClick still closes the sheet when the row is tapped.
     */
    class FilterItem(val title: String, val selected: Boolean, val onClick: (() -> Unit)?)
}

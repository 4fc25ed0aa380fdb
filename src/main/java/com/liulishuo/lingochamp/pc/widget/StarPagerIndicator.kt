/*
 * Lays out a row of IndicatorItem children and marks one of them as selected. setStars rebuilds
 * the row: it clears old children, stores the click listener, then adds one item per index,
 * passing each its index, the total and a drawable id. The listener is stored first because
 * addItem reads it. setIndicator then deselects every item and selects the requested one. In init,
 * XML attributes supply the count, drawable and starting index.
 */
package com.liulishuo.lingochamp.pc.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import app.res.AttrIds
import res.DrawableIds

class StarPagerIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    private var selectedIndex = 0

    private val items = arrayListOf<View>()
    private var itemClickListener: OnClickListener?= null

    init {
        var indicatorItem = 0
        var indicatorResId = 0
        var initialIndex = 0
        if (attrs != null) {
            // Attribute values default to 0 when absent, and when attrs is null all three stay 0.
            val typedArray = context.obtainStyledAttributes(attrs, AttrIds.PagerIndicator)
            try {
                typedArray.getDimension(AttrIds.PagerIndicator_indicatorSize, 10f)
                indicatorItem = typedArray.getInteger(AttrIds.PagerIndicator_indicatorCount,0)
                indicatorResId = typedArray.getResourceId(AttrIds.PagerIndicator_indicatorDrawable,0)
                initialIndex = typedArray.getInteger(AttrIds.PagerIndicator_selectedIndex, 0)
            } finally {
                typedArray.recycle()
            }
        }
        if (indicatorResId > 0 ) {
            resetItems(indicatorItem ,indicatorResId)
        } else {
            resetItems(indicatorItem)
        }
        setIndicator(initialIndex)
    }

    private fun addItem(index: Int, indicatorItem :Int, indicatorResId:Int) {
        val item =  IndicatorItem(
            context, null, index
        )
        item.setOnClickListener(itemClickListener)
        item.setSelect(true)
        item.setRangeText(index, indicatorItem, indicatorResId)
        items.add(item)
        addView(item)
    }

    fun resetItems(indicatorItem: Int, resId: Int = DrawableIds.indicator_star) {
        removeAllViews()
        items.clear()
        this.selectedIndex = indicatorItem
    }

    fun setStars(indicatorItem: Int, resId: Int, onClickListener: OnClickListener) {
        removeAllViews()
        items.clear()
        selectedIndex = indicatorItem
        itemClickListener = onClickListener
        for (index in 0 until indicatorItem) {
            addItem(index, indicatorItem, resId)
        }
    }

    fun setIndicator(index: Int) {
        // Indexes outside 0 until items.size are ignored, e.g. index 3 with three items leaves the
        // selection unchanged.
        if (index >= items.size || index < 0) {
            return
        }
        // All items are cleared first, so exactly one item ends up selected.
        items.forEach {
            it.isSelected = false
            (it as IndicatorItem).setSelect(false)
        }
        items[index].isSelected = true
        (items[index] as IndicatorItem).setSelect(true)
    }

    fun setIndicateNum(index: Int) {
        resetItems(index)
    }

}

/*
 * Shows a page position inside a horizontal LinearLayout, either as a row of dot ImageViews or as
 * a single "current/total" TextView, depending on the module field. The constructor reads XML
 * attributes, builds the views through rebuildViews and then marks the starting position with
 * setIndicator. rebuildViews must run before setIndicator, because setIndicator only touches the
 * views that rebuildViews left in the dots list or in indicatorText. setModule only stores the
 * mode, so a change takes effect at the next rebuildViews or setIndicateNum call.
 */
package com.liulishuo.ui.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.res.AttrIds
import res.DrawableIds
import com.liulishuo.brick.util.DensityUtil

class PagerIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr) {
    private var count: Int = 0
    /**
     * Pixel gap placed after every dot except the last; the XML value replaces it when attributes
     * are given.
     */
    private var dotSpacing: Int = 10
    private val dots: MutableList<View> = ArrayList()
    private var indicatorText: TextView? = null
    /**
     * Any value other than MODULE_DOTS selects the text mode in both rebuildViews and
     * setIndicator.
     */
    private var module: Int = MODULE_DOTS

    init {
        var dotResId = 0
        var initialIndex = 0
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, AttrIds.PagerIndicator)

            try {
                dotSpacing = typedArray.getDimension(AttrIds.PagerIndicator_dotSpacing, 10f).toInt()
                count = typedArray.getInteger(AttrIds.PagerIndicator_count, 0)
                dotResId = typedArray.getResourceId(AttrIds.PagerIndicator_dotDrawable, 0)
                initialIndex = typedArray.getInteger(AttrIds.PagerIndicator_initialIndex, 0)
            } finally {
                typedArray.recycle()
            }

        }
        // A zero resource id means no dotDrawable attribute was set, so the default drawable
        // parameter of rebuildViews is used.
        if (dotResId > 0) {
            rebuildViews(count, dotResId)
        } else {
            rebuildViews(count)
        }
        setIndicator(initialIndex)

    }

    private fun addDot(res: Int, index: Int, total: Int) {
        val dot = ImageView(context)
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        dot.layoutParams = layoutParams
        dot.scaleType = ImageView.ScaleType.FIT_XY
        dot.setImageResource(res)
        // Only dots before the last get a right margin, so five dots get four gaps.
        if (index != total - 1) {
            val margin = dot.layoutParams as LinearLayout.LayoutParams
            margin.setMargins(0, 0, dotSpacing, 0)
        }
        dots.add(dot)
        addView(dot)
    }

    fun rebuildViews(count: Int, res: Int = DrawableIds.indicator_dot) {
        this.removeAllViews()
        // dots is cleared together with the child views so setIndicator never indexes a view that
        // is no longer shown.
        dots.clear()
        this.count = count
        if (module == MODULE_DOTS) {
            for (i in 0 until count) {
                addDot(res, i, count)
            }
        } else {
            indicatorText = TextView(context)
            val layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            indicatorText?.layoutParams = layoutParams
            indicatorText?.gravity = 8
            indicatorText?.textSize = 10f
            indicatorText?.setTextColor(Color.WHITE)
            addView(indicatorText)
        }
    }

    fun setIndicator(index: Int) {
        if (module == MODULE_DOTS) {
            // Out-of-range indexes, including any index when count is 0, leave the current
            // selection unchanged.
            if (index >= dots.size || index < 0) {
                return
            }
            for (v in dots) {
                v.isSelected = false
            }
            dots[index].isSelected = true
        } else {
            // Shows a one-based position, e.g. index 0 with count 5 gives "1/5".
            indicatorText?.text = String.format("%d/%d", index + 1, count)
        }
    }

    fun setModule(module: Int) {
        this.module = module
    }

    fun setIndicateNum(num: Int) {
        // Uses the default dot drawable, so a drawable set through XML is not kept.
        rebuildViews(num)
    }

    companion object {
        private val MODULE_DOTS = 1
    }

}

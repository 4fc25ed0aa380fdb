/*
 * Lays out FillWordView children of a given ViewGroup in wrapping rows. measureChildren measures
 * each visible child, breaks a row when the running width passes the width spec, records each
 * row's tallest child in lineMaxHeights and stores the total size in measuredWidth and
 * measuredHeight. layoutChildren walks the children again, breaks rows at the same points and
 * centres each child vertically in its row's recorded height, so it must run after
 * measureChildren. Spacing comes from 10 dp defaults or from loadAttributes, which also sets the
 * height given to children added by addWords.
 */
package app.fill

import android.util.AttributeSet
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.ViewGroup.MarginLayoutParams
import android.view.ViewGroup.getChildMeasureSpec
import app.resources.R
import com.liulishuo.lingochamp.exercise.fill.widget.FillWordView
import app.density.DensityUtils

/**
 * Fill helper
 */
class FillLayoutHelper(val layout: ViewGroup) {

    /**
     * Horizontal gap in pixels, converted from 10 dp; it is also placed before the first child of
     * every row.
     */
    var horizontalSpacing = DensityUtils.dp(layout.context, 10f)
    /**
     * Vertical gap between rows; measureChildren also adds one more below the last row.
     */
    var verticalSpacing = DensityUtils.dp(layout.context, 10f)

    var measuredWidth: Int = 0

    var measuredHeight: Int = 0

    /**
     * Height given to children by addWords; stays WRAP_CONTENT unless the layoutParamHeight
     * attribute supplies a pixel size.
     */
    private var layoutParamHeight: Int = WRAP_CONTENT
    private val childWidth = WRAP_CONTENT
    /**
     * Tallest child height of each row, in row order; filled by measureChildren and read by
     * layoutChildren.
     */
    private val lineMaxHeights = arrayListOf<Int>()

    private fun setMeasuredSize(width: Int, height: Int) {
        measuredWidth = width
        measuredHeight = height
    }

    /**
     * parse xml parameters
     */
    fun loadAttributes(attrs: AttributeSet) {
        // The typed array must be recycled after use, hence the finally; each value falls back to
        // the current field when its attribute is absent.
        val array = layout.context.obtainStyledAttributes(attrs, R.styleable.FillLayout)
        try {
            horizontalSpacing =
                array.getDimensionPixelSize(R.styleable.FillLayout_horizontalSpacing, horizontalSpacing)
            verticalSpacing =
                array.getDimensionPixelSize(R.styleable.FillLayout_verticalSpacing, verticalSpacing)
            layoutParamHeight =
                array.getDimensionPixelSize(R.styleable.FillLayout_layoutParamHeight, layoutParamHeight)
        } finally {
            array.recycle()
        }
    }

    /**
     * add FillWordViews to the layout
     */
    fun addWords(words: List<FillWordView>) {
        for (w in words) {
            layout.addView(w, childWidth, layoutParamHeight)
        }
    }

    /**
     * Throws for any other view type; measureChildren casts every child to FillWordView and would
     * fail on one.
     */
    fun checkChild(child: View) {
        if (child !is FillWordView) {
            throw IllegalArgumentException("Only accept FillWordView")
        }
    }

    fun addPreviewWords() {
        // Only runs in the layout editor, adding six sample words.
        if (layout.isInEditMode) {
            layout.addView(FillWordView.create(layout.context, type = 0, word = "text"))
            layout.addView(FillWordView.create(layout.context, type = 1, word = "empty"))
            layout.addView(FillWordView.create(layout.context, type = 2, word = "option"))
            layout.addView(FillWordView.create(layout.context, type = 3, word = "right"))
            layout.addView(FillWordView.create(layout.context, type = 4, word = "wrong"))
            layout.addView(FillWordView.create(layout.context, type = 1, word = "empty"))
        }
    }

    fun layoutChildren() {
        val count = layout.childCount
        val left = layout.paddingLeft
        val right = layout.paddingRight
        var top = layout.paddingTop
        val bottom = layout.paddingBottom

        // Right edge a child may reach; with the left padding counted in viewRight, this breaks
        // rows at the same point as measureChildren's check.
        val availableWidth = measuredWidth - right
        // No rows recorded, as when measureChildren has not run or the layout has no children.
        if (lineMaxHeights.size <= 0) {
            return
        }
        var lineHeightIndex = 0
        var lineMaxHeight = lineMaxHeights[lineHeightIndex++]
        var viewLeft = left
        var viewRight = left
        for (i in 0 until count) {
            val child = layout.getChildAt(i)
            if (child.visibility != android.view.View.GONE) {
                val width = child.measuredWidth
                val height = child.measuredHeight
                viewLeft = viewRight
                // The gap goes before each child, including the first of a row, matching
                // measureChildren, which adds one child width plus one gap per child.
                viewLeft += horizontalSpacing
                viewRight = viewLeft + width
                if (viewRight > availableWidth) {
                    // change to another line
                    top += (lineMaxHeight + verticalSpacing)
                    // After moving down by the finished row's height plus the gap, the child
                    // starts one gap in from the left padding.
                    viewLeft = left + horizontalSpacing
                    viewRight = viewLeft + width
                    // If rows outnumber the recorded heights, the last recorded height is kept.
                    if (lineHeightIndex < lineMaxHeights.size) {
                        lineMaxHeight = lineMaxHeights[lineHeightIndex]
                        lineHeightIndex ++
                    }
                }

                // Example: row height 50 and child height 40 give centerY top+25 and childTop
                // top+5.
                val centerY = top + lineMaxHeight / 2
                val childTop = centerY - height / 2
                val childBottom = childTop + height
                child.layout(viewLeft, childTop, viewRight, childBottom)
            }
        }
    }

    fun measureChildren(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        lineMaxHeights.clear()
        val count = layout.childCount

        var measuredHeight = 0
        measuredHeight += layout.paddingTop
        measuredHeight += layout.paddingBottom

        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)

        var lineWidth = 0
        lineWidth += layout.paddingLeft
        lineWidth += layout.paddingRight

        var lineWidthRecord = 0
        var maxLineHeight = 0

        for (i in 0 until count) {
            // The cast fails for any child that is not a FillWordView.
            val child = layout.getChildAt(i) as FillWordView
            if (child.visibility == android.view.View.GONE) {
                continue
            }

            // Children must carry MarginLayoutParams; their margins and the layout's padding
            // shrink the space offered in each measure spec.
            val childLayoutParams = child.layoutParams as MarginLayoutParams
            child.measure(
                getChildMeasureSpec(
                    widthMeasureSpec,
                    layout.paddingLeft + layout.paddingRight + childLayoutParams.leftMargin + childLayoutParams.rightMargin,
                    childLayoutParams.width,
                ),
                getChildMeasureSpec(
                    heightMeasureSpec,
                    layout.paddingTop + layout.paddingBottom + childLayoutParams.topMargin + childLayoutParams.bottomMargin,
                    childLayoutParams.height,
                ),
            )

            val childWidth = child.measuredWidth
            lineWidth += childWidth
            lineWidth += horizontalSpacing
            // Example with width 300, no padding, spacing 10 and three 100-wide children: the
            // running width goes 110, 220, 330, so the third child opens a second row. The closed
            // row's tallest height is recorded before this child's height counts toward the new
            // row.
            if (lineWidth > widthSize) {
                measuredHeight += (maxLineHeight + verticalSpacing)
                lineMaxHeights.add(maxLineHeight)

                lineWidthRecord = i
                lineWidth =
                    layout.paddingLeft + layout.paddingRight + child.measuredWidth + horizontalSpacing
                maxLineHeight = 0
            }

            if (maxLineHeight < child.measuredHeight) {
                maxLineHeight = child.measuredHeight
            }
        }

        // Records the last open row; with no children count is 0 and nothing is added, leaving
        // lineMaxHeights empty.
        if (lineWidthRecord < count) {
            measuredHeight += maxLineHeight
            lineMaxHeights.add(maxLineHeight)
        }

        // Width is the spec size whatever its mode. With rows of heights 50 and 30, no padding and
        // spacing 10, height is 50+10+30 plus the trailing 10, giving 100.
        setMeasuredSize(widthSize, measuredHeight + verticalSpacing)
    }
}

/*
 * A RecyclerView that first measures as usual, then caps its measured width and height at optional
 * maximums.
 */
package com.liulishuo.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.min

class MaxSizeRecyclerView : RecyclerView {

    /**
     * A value of zero or below means no cap; setting either maximum requests a new layout.
     */
    var maxWidth = -1
        set(value) {
            field = value
            requestLayout()
        }

    var maxHeight = -1
        set(value) {
            field = value
            requestLayout()
        }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) :
            super(context, attrs, defStyle)

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        super.onMeasure(widthSpec, heightSpec)

        // The caps only shrink the size: with maxHeight 300, a measured height of 500 becomes 300,
        // while 200 stays 200.
        setMeasuredDimension(
            if (maxWidth > 0) min(maxWidth, measuredWidth) else measuredWidth,
            if (maxHeight > 0) min(maxHeight, measuredHeight) else measuredHeight
        )
    }
}

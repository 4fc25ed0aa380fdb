/*
 * Caps its measured height at maxHeight, which falls back to 162dp when left at 0. Taller content
 * then scrolls.
 */
package com.liulishuo.lingochamp.exercise.fill.widget

import android.content.Context
import android.util.AttributeSet
import app.density.DensityUtils
class FillOptionScrollView(context: Context, attrs: AttributeSet) : FillScrollView(context, attrs) {
    var maxHeight: Int = 0

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (maxHeight == 0) {
            maxHeight = DensityUtils.dpToPx(context, 162f)
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // The width comes from the spec size, not from the width that super measured.
        if (measuredHeight > maxHeight) {
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), maxHeight)
        }
    }
}

/*
 * Base scroll view that turns off both fading edges and overscroll effects. It lets subclasses
 * override the top-of-child test and the reported height.
 */
package com.liulishuo.lingochamp.exercise.fill.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import com.liulishuo.lingochamp.exercise.locating.widget.HandleTouchScrollView

abstract class FillScrollView(context: Context, attrs: AttributeSet) : HandleTouchScrollView(context, attrs) {
    init {
        isVerticalFadingEdgeEnabled = false
        isHorizontalFadingEdgeEnabled = false

        overScrollMode = OVER_SCROLL_NEVER
    }

    open fun isChildAtTop(child: View): Boolean {
        val bounds = Rect()
        // The rect is in the child's own coordinates. A top of 0 means the child's top edge is not
        // clipped by any ancestor.
        child.getLocalVisibleRect(bounds)
        return bounds.top == 0
    }

    open fun getViewHeight(): Int {
        return height
    }
}

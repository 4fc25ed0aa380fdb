/*
 * A ViewPager whose paging by touch can be switched off through scrollEnable.
 */
package com.liulishuo.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class LCViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {

    var scrollEnable = true

    /**
     * With scrollEnable false, super is never called and false is returned, so the pager neither
     * intercepts nor consumes touches.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return scrollEnable && super.onInterceptTouchEvent(ev)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        return scrollEnable && super.onTouchEvent(ev)
    }
}

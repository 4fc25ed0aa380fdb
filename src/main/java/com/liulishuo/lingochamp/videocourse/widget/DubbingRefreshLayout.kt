/*
 * Keeps the pull-to-refresh parent from taking over gestures that start out horizontal, so
 * horizontally scrolling children still receive them. The decision is latched in isHorizontalSwipe
 * for the rest of the gesture and cleared on down, up and cancel.
 */
package com.liulishuo.lingochamp.videocourse.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import com.liulishuo.ui.widget.refresh.LCSwipeRefreshLayout

/*
 * 在 onInterceptTouchEvent 对水平方向的 Touch 事件做过滤。
 * 先缓存 ACTION_DOWN 时 X/Y 的值，求出 delta 值，判断 deltaX > touchSlop，
 * 以及 deltaX > deltaY，同时成立，则认为用户意图是水平方向滑动，不拦截此事件。
 */
class DubbingRefreshLayout(context: Context, attrs: AttributeSet?) : LCSwipeRefreshLayout(context, attrs) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    private var downX = 0f

    private var downY = 0f

    private var isHorizontalSwipe = false

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                downY = ev.y
                downX = ev.x
                isHorizontalSwipe = false
            }
            MotionEvent.ACTION_MOVE -> {
                // Once latched, later vertical movement in the same gesture still cannot start a
                // refresh.
                if (isHorizontalSwipe) {
                    return false
                }

                val deltaY = Math.abs(ev.y - downY)
                val deltaX = Math.abs(ev.x - downX)
                // With a down at (100, 100), a move to (130, 110) and a slop of 24, deltaX 30
                // beats both 24 and deltaY 10, so the gesture counts as horizontal.
                if (deltaX > touchSlop && deltaX > deltaY) {
                    isHorizontalSwipe = true
                    return false
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                isHorizontalSwipe = false
            }
            MotionEvent.ACTION_UP -> {
                isHorizontalSwipe = false
            }
        }
        return super.onInterceptTouchEvent(ev)
    }
}

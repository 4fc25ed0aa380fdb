/*
 * Resizes an activity's content view to the window's visible height, so content stays above the
 * soft keyboard. It runs on every global layout change that alters that height. install creates an
 * instance, and the layout listener registered on the content view keeps that instance reachable.
 */
package com.liulishuo.lingochamp.web.utils

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.widget.FrameLayout

/**
 * 软键盘弹出或隐藏时，将内容区域的高度调整为窗口可见区域的高度。
 */
class SoftInputLayoutHelper private constructor(activity: Activity) {

    companion object {

        /**
         * 为指定 Activity 安装软键盘高度适配。
         */
        fun install(activity: Activity) {
            SoftInputLayoutHelper(activity)
        }

    }

    private val contentView: View = activity.findViewById<FrameLayout>(android.R.id.content).getChildAt(0).also {
        it.viewTreeObserver.addOnGlobalLayoutListener { resizeContent() }
    }

    private var lastHeight = 0
    private val contentParams: FrameLayout.LayoutParams = contentView.layoutParams as FrameLayout.LayoutParams

    private fun getVisibleHeight(): Int =
            Rect().also { contentView.getWindowVisibleDisplayFrame(it) }
                    .let { it.bottom - it.top }

    private fun resizeContent() {
        val height = getVisibleHeight()
        // A resize happens only when the visible height changes, so the requestLayout below does
        // not trigger an endless series of layout passes.
        if (height != lastHeight) {
            val rootViewVisibleHeight = contentView.rootView.height
            val notVisibleHeight = rootViewVisibleHeight - height
            // Take a 2000 px root with 1200 px visible: 800 px hidden exceeds 500, so the height
            // becomes 1200. With 1900 px visible, only 100 px is hidden, so the height stays at
            // 2000.
            if (notVisibleHeight > rootViewVisibleHeight / 4) {
                // (1) 1/4 是一个階段，疑似键盘弹出
                contentParams.height = rootViewVisibleHeight - notVisibleHeight
            } else {
                // (2) 疑似键盘隐藏
                contentParams.height = rootViewVisibleHeight
            }
            contentView.requestLayout()
            lastHeight = height
        }
    }
}

/*
 * Makes a ViewPager whose smooth page changes, when started through setCurrentItem, run for a set
 * duration instead of the one the pager computes. At construction it uses reflection to replace
 * the pager's private scroller with a FixedDurationScroller built on the pager's own interpolator.
 * setCurrentItem then arms a one-shot flag on that scroller, and the next startScroll uses the
 * fixed duration and clears the flag. If reflection fails, the exception is swallowed, scroller
 * stays null and every scroll keeps the default timing.
 */
package com.liulishuo.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.animation.Interpolator
import android.widget.Scroller
import androidx.viewpager.widget.ViewPager

/**
 * 自定义滚动时间的ViewPager
 */
class CustomDurationViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {

    private var scroller: FixedDurationScroller? = null
    /**
     * Scroller durations are in milliseconds; setFixDuration keeps this copy equal to the
     * scroller's own value, and both start at 800.
     */
    private var fixDuration = 800

    init {

        try {
            val scroller = ViewPager::class.java.getDeclaredField("mScroller")
            scroller.isAccessible = true

            val fieldSInterpolator = ViewPager::class.java.getDeclaredField("sInterpolator")
            fieldSInterpolator.isAccessible = true

            // The field is static, so get takes null as its receiver; reusing the pager's
            // interpolator changes only the timing, not the easing curve.
            val interpolator = fieldSInterpolator.get(null) as Interpolator

            this.scroller = FixedDurationScroller(context, interpolator).also {
                scroller.set(this, it)
            }

        } catch (e: Exception) {
        }
    }

    fun getFixDuration(): Int {
        return fixDuration
    }

    override fun setCurrentItem(item: Int, smoothScroll: Boolean) {
        if (smoothScroll) {
            // Only smooth changes arm the flag, so an instant jump never consumes it.
            scroller?.setFixPending(true)
        }
        super.setCurrentItem(item, smoothScroll)
    }

    fun setFixDuration(fixedDuration: Int) {
        scroller?.setFixedDuration(fixedDuration)
        fixDuration = fixedDuration
    }

    private class FixedDurationScroller(context: Context, interpolator: Interpolator) : Scroller(context, interpolator) {

        private var fixedDuration = 800
        private var fixPending = false

        fun setFixedDuration(fixedDuration: Int) {
            this.fixedDuration = fixedDuration
        }

        fun setFixPending(fixPending: Boolean) {
            this.fixPending = fixPending
        }

        override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
            // The flag covers a single scroll, so later scrolls started by ViewPager itself, such
            // as after a drag, use the duration it passes in.
            super.startScroll(startX, startY, dx, dy, if (fixPending) {
                fixPending = false
                fixedDuration
            } else {
                duration
            })
        }
    }
}

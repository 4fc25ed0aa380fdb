/*
 * ViewPager that advances one page every autoScrollInterval seconds, on a timer ticking off the
 * main thread whose ticks are handled on it, and pauses while a finger is down. A non-null
 * disposable means the timer is running, and resumeOnRelease records whether to restart it when
 * the touch ends.
 */
package com.liulishuo.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager
import app.config3.RxSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.Flowable
import java.util.concurrent.TimeUnit

class AutoScrollViewPager(
    context: Context,
    attrs: AttributeSet?
) : ViewPager(context, attrs) {

    /**
     * Read only when startAutoScroll builds the timer, so a change takes effect on the next start.
     */
    var autoScrollInterval = 1L // unit is seconds

    private var disposable: Disposable? = null

    private var resumeOnRelease = false

    fun startAutoScroll() {
        disposable?.let {
            if (!it.isDisposed) it.dispose()
        }

        // Ticks that arrive while the main thread is still handling one are dropped, so pages do
        // not jump in bursts.
        disposable = Flowable.interval(autoScrollInterval, TimeUnit.SECONDS)
            .onBackpressureDrop()
            .subscribeOn(RxSchedulers.background())
            .observeOn(RxSchedulers.mainThread())
            .subscribe {
                // ViewPager clamps an index past the last page, so without a looping adapter
                // paging stops at the end while the timer keeps ticking.
                setCurrentItem(currentItem + 1, true)
            }
    }

    fun stopAutoScroll() {
        disposable?.dispose()
        disposable = null
        // Clearing this means an explicit stop during a touch keeps the pager stopped after
        // release.
        resumeOnRelease = false
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // This pauses auto-scroll while a finger is down and restarts it on release or cancel,
        // only if it was running when the finger went down.
        when (ev?.action) {
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> if (resumeOnRelease) startAutoScroll()
            MotionEvent.ACTION_DOWN -> {
                val running = disposable != null
                stopAutoScroll()
                resumeOnRelease = running
            }
        }

        return super.dispatchTouchEvent(ev)
    }
}

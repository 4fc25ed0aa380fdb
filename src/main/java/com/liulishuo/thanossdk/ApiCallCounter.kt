/*
 * Counts calls in progress with an atomic counter and runs the registered idle callback when a
 * decrease brings the count back to zero, so each increase must be paired with one decrease.
 */
package com.liulishuo.thanossdk

import com.liulishuo.thanossdk.utils.ThanosSelfLog
import java.util.concurrent.atomic.AtomicInteger

/** 记录进行中的调用次数，计数归零时执行空闲回调 */
internal object ApiCallCounter {
    private var idleCallback: Runnable? = null
    private val callCount = AtomicInteger(0)

    /** 调用开始时计数加一 */
    fun increase() {
        val newValue = callCount.incrementAndGet()

        ThanosSelfLog.info(LOG_TAG) { "ApiCallCounter.increase is called, newValue = $newValue" }
    }

    /** 调用结束时计数减一，归零时执行空闲回调 */
    fun decrease() {
        val newValue = callCount.decrementAndGet()

        ThanosSelfLog.info(LOG_TAG) { "ApiCallCounter.decrease is called, newValue = $newValue" }

        // Only the exact step down to zero fires the callback; an extra decrease that drives the
        // count negative never does.
        if (newValue == 0) {
            idleCallback?.run()
        }
    }

    fun isIdle() = callCount.get() == 0

    fun setIdleCallback(callback: Runnable?) {
        idleCallback = callback
    }

    private const val LOG_TAG = "ApiCallCounter"
}

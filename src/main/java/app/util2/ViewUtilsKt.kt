/*
 * View and Kotlin helpers: a throttled click listener, null-pair guards, a process-wide throttle
 * check, dp and px conversions based on the system density, and list joining. Unlike BitmapHelper,
 * these conversions truncate instead of rounding. lastThrottleTime is shared at file level, so
 * every caller of isWithinInterval shares one cooldown.
 */
package app.util2

import android.content.res.Resources
import android.os.SystemClock
import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

private val HEX_DIGITS = "0123456789abcdef".toCharArray()

/**
 * Each listener keeps its own lastClickTime. A click within interval ms of the last accepted click
 * is dropped but still reported to the tracking helper. elapsedRealtime is unaffected by
 * wall-clock changes.
 */
fun View.setThrottledClickListener(interval: Long = 600L, action: () -> Unit) {
    this.setOnClickListener(object: View.OnClickListener {
        private var lastClickTime: Long = 0

        @SensorsDataInstrumented
        override fun onClick(v: View) {
            if (SystemClock.elapsedRealtime() - lastClickTime < interval) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                return
            }
            action.invoke()
            lastClickTime = SystemClock.elapsedRealtime()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    })
}

fun <T1 : Any, T2 : Any> ifBothNotNull(p1: T1?, p2: T2?, bothNotNull: (T1, T2) -> Unit) {
    if(p1 != null && p2 != null)
        bothNotNull.invoke(p1, p2)
}

private var lastThrottleTime = 0L

/**
 * Stores the current time on every call, even when it returns true, so repeated calls keep
 * extending the cooldown. With the default 1000 ms, calls at 0 ms, 800 ms and 1600 ms return
 * false, true, true.
 */
fun isWithinInterval(interval: Long = 1000L):Boolean {
    val lastTime = lastThrottleTime
    val onCooling = SystemClock.elapsedRealtime() - lastTime < interval
    lastThrottleTime = SystemClock.elapsedRealtime()
    return onCooling
}

/**
 * R is non-null, so a null result always means that one of the arguments was null.
 */
fun <T1 : Any, T2 : Any, R: Any> letIfBothNotNull(p1: T1?, p2: T2?, block: (T1, T2) -> R): R? {
    return if (p1 != null && p2 != null)
        block.invoke(p1, p2)
    else
        null
}

/**
 * Truncates the result. For example, 100px at density 2.75 gives 36.36, which becomes 36.
 */
fun pxToDp(px: Int): Int {
    return (px/ Resources.getSystem().displayMetrics.density).toInt()
}

fun dpToPxFloat(dp: Float): Float {
    return dp* Resources.getSystem().displayMetrics.density
}

fun intDpToPxFloat(dp: Int): Float {
    return dp* Resources.getSystem().displayMetrics.density
}

fun dpToPx(dp: Int): Int {
    return (dp* Resources.getSystem().displayMetrics.density).toInt()
}

/**
 * The JvmName avoids a clash with the top-level dpToPx(Int), because both would otherwise compile
 * to the same static method signature.
 */
@JvmName("intDpToPx")
fun Int.dpToPx(): Int = dpToPx(this)

val Int.dpToPx: Int
    get() = dpToPx(this)

@JvmName("intDpToPxFloatOf")
fun Int.intDpToPxFloat(): Float = intDpToPxFloat(this)

/**
 * 列表转成 xx,xx
 */
fun <T>List<T>.joinWithComma(): String{
    // Matches joinToString(","). An empty list gives "", and a null element is appended as "null".
    val buffer=StringBuilder()
    this.forEachIndexed { index, any ->
        buffer.append(any)
        if(index!=this.size-1){
            buffer.append(",")
        }
    }
    return buffer.toString()
}

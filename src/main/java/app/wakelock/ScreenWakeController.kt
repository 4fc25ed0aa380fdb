/*
 * Reads and sets the keep-screen-on flag of the current activity's window. An activity must be
 * supplied through setActivity first, because getState and applyKeepScreenOn both throw
 * NoActivityException while none is set.
 */
package app.wakelock

import android.app.Activity
import android.view.WindowManager

import creativemaybeno.wakelock.NoActivityException

internal class ScreenWakeController {
    private var activity: Activity? = null

    private val isKeepScreenOn: Boolean
        get() {
            // Assumes an activity is set; both callers check for null before reading this.
            val window = activity!!.window
            val params = window.attributes
            return params.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0
        }

    fun getState(): KeepScreenOn.State {
        if (activity == null) {
            throw NoActivityException()
        }
        return KeepScreenOn.State().apply {
            keepScreenOn = isKeepScreenOn
        }
    }

    fun setActivity(activity: Activity?) {
        this.activity = activity
    }

    fun applyKeepScreenOn(message: KeepScreenOn.Message) {
        val outerActivity = this.activity ?: throw NoActivityException()

        val isKeepScreenOn = isKeepScreenOn
        // The message must carry a value, because a null keepScreenOn throws here.
        val keepScreenOnTarget = message.keepScreenOn!!
        // The flag is added or cleared only when it differs from the window's current state.
        if (keepScreenOnTarget) {
            if (!isKeepScreenOn) {
                outerActivity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
        } else {
            if (isKeepScreenOn) {
                outerActivity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
        }
    }
}

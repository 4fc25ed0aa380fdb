/*
 * Tracker2 is the sink for page and action events. It is reached through the companion's
 * replaceable tracker, which defaults to LogTracker and writes each event to Logcat at warning
 * level. The companion also implements Tracker by delegating to one TrackerImpl, whose category is
 * set to "russell_sdk" on initialisation. RealNameStatusHolder turns each real-name status
 * assignment into a code stored in navigationTracker.currentStatus.
 */
package com.liulishuo.russell.ui

import android.util.Log
import com.liulishuo.russell.RealName
import com.liulishuo.russell.ui.real_name.tracker as navigationTracker
import kotlin.properties.ObservableProperty
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

interface Tracker2 {
    fun trackPage(category: String, name: String, params: Map<String, Any>)
    fun trackAction(category: String, name: String, params: Map<String, Any>)

    companion object GlobalTracker : Tracker by TrackerImpl() {
        init {
            category = "russell_sdk"
        }

        // Assign another implementation to route events elsewhere. Until then, events only reach
        // the log.
        var tracker: Tracker2 = LogTracker
    }

    private object LogTracker : Tracker2 {
        override fun trackPage(category: String, name: String, params: Map<String, Any>) {
            Log.w(
                "RussellTracker",
                "{type = page, category = $category, name = $name, params = $params}"
            )
        }

        override fun trackAction(category: String, name: String, params: Map<String, Any>) {
            Log.w(
                "RussellTracker",
                "{type = action, category = $category, name = $name, params = $params}"
            )
        }
    }

    // Reports the real-name state to the tracker on every change:
    // "0" not verified, "1" weak binding, "2" verified.
    object RealNameStatusHolder {
        /**
         * The status starts at null. afterChange runs after every assignment, even when the value
         * is unchanged, so currentStatus is rewritten each time.
         */
        private val statusDelegate: ReadWriteProperty<Any, RealName.Status?> =
            object : ObservableProperty<RealName.Status?>(null) {
                override fun afterChange(
                    property: KProperty<*>,
                    oldValue: RealName.Status?,
                    newValue: RealName.Status?
                ) {
                    val status = newValue
                    // A null status counts as not verified and gives "0".
                    navigationTracker.currentStatus = if (status?.isVerified != true) {
                        "0"
                    } else {
                        if (status?.isWeakBinding == true) {
                            "1"
                        } else {
                            "2"
                        }
                    }
                }
            }

        var status by statusDelegate
    }
}

/*
 * On a user-changed broadcast, parses the string stored in config as a Long and saves it as the
 * timestamp, saving null when parsing fails. The companion sends that broadcast and keeps one
 * receiver instance for register and unregister.
 */
package com.liulishuo.thanossdk

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.liulishuo.thanossdk.api.config
import com.liulishuo.thanossdk.utils.ThanosSelfLog
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper

class ThanosBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // Every received broadcast goes to the push tracking helper before the action is checked.
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
        if (ACTION_USER_CHANGED == intent.action) {
            try {
                ThanosSelfLog.debug(TAG,"onReceive"+ intent.action)
                // A null config saves nothing, and a missing stored string passes null to
                // saveTimestamp; a non-numeric string throws and reaches the catch.
                config?.saveTimestamp(context, config?.readStoredString(context)?.toLong())
            } catch (e: NumberFormatException) {
                config?.saveTimestamp(context, null)
                ThanosSelfLog.error("ThanosBroadcastReceiver") {e.message}
            }
        }
    }

    companion object {
        const val ACTION_USER_CHANGED = "thanos.process.intent.action.USER_CHANGED"

        fun sendUserChanged(context: Context) {
            context.sendBroadcast(Intent(ACTION_USER_CHANGED))
        }

        private var registered: ThanosBroadcastReceiver? = null

        fun register(context: Context) {
            // The stored instance is reused so that unregister removes the same receiver that was
            // registered.
            if (registered == null) registered = ThanosBroadcastReceiver()
            context.registerReceiver(registered, IntentFilter(ACTION_USER_CHANGED))
        }

        fun unregister(context: Context) {
            registered?.let { context.unregisterReceiver(it) }
            registered = null
        }
    }

    private val TAG="ThanosBroadcastReceiver"
}

/*
 * Asks RefreshScheduler to refresh when a broadcast arrives. For a connectivity change, it first
 * reads the active network state inside a try block, and any exception there is swallowed and
 * skips the refresh.
 */
package com.liulishuo.lingochamp.course.assets

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import app.asset.RefreshScheduler

class CDNTriggerReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action == ConnectivityManager.CONNECTIVITY_ACTION) {
            val connectivityManager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            try {
                val netInfo = connectivityManager?.activeNetworkInfo
                val isConnected: Boolean? = netInfo?.isConnected
                RefreshScheduler.instance.refresh()
            } catch (ignored: Exception) {
            }
        } else {
            // Any other action refreshes directly, with no exception handling.
            RefreshScheduler.instance.refresh()
        }
    }
}

/*
 * Listens for Wi-Fi network state broadcasts and calls the fragment's checkWifiPrompt when the
 * connection reports DISCONNECTED.
 */
package com.liulishuo.lingochamp.videocourse.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper

class WifiStateReceiver(
    private val fragment: VideoCourseDetailFragment
) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // The tracking hook runs before the detach check, so every received broadcast reaches it.
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
        // Returns early once isViewDetached reports true, so checkWifiPrompt only runs while the
        // fragment still has its view.
        if (fragment.isViewDetached()) {
            return
        }

        if (intent.action == WifiManager.NETWORK_STATE_CHANGED_ACTION) {
            val info = intent.getParcelableExtra<NetworkInfo>(WifiManager.EXTRA_NETWORK_INFO)
            // Only DISCONNECTED triggers the prompt. A missing NetworkInfo extra gives a null
            // state and is ignored.
            if (info?.state == NetworkInfo.State.DISCONNECTED) {
                fragment.checkWifiPrompt()
            }
        }
    }
}

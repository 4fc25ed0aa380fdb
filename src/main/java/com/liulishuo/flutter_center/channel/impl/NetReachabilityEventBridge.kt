/*
 * Streams network reachability to Flutter as JSON over an event channel. The current state is sent
 * as soon as a listener attaches, and callers push later states through sendReachability.
 */
package com.liulishuo.flutter_center.channel.impl

import com.liulishuo.center.utils.NetConnectivityUtil
import com.liulishuo.center.utils.toJsonString
import io.flutter.plugin.common.EventChannel

class NetReachabilityEventBridge : EventChannel.StreamHandler {
    companion object

    private var eventSink: EventChannel.EventSink? = null

    override fun onListen(arguments: Any?, eventSink: EventChannel.EventSink?) {
        this.eventSink = eventSink
        // Sends the current state right away, so Flutter has a value without waiting for the next
        // change.
        eventSink?.success(NetConnectivityUtil.ReachabilityModel(NetConnectivityUtil.reachability).toJsonString())
    }

    override fun onCancel(arguments: Any?) {
        this.eventSink = null
    }

    /**
     * Reads the reachability at call time. It does nothing if no listener is attached.
     */
    fun sendReachability() {
        eventSink?.success(
            NetConnectivityUtil.ReachabilityModel(
                NetConnectivityUtil.reachability
            ).toJsonString()
        )
    }
}

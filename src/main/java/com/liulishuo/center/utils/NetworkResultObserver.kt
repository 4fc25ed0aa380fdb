/*
 * Logs each host's TraceItem and reports it as a "debug_network" issue. Errors go under the same
 * issue name, carrying only their message.
 */
package com.liulishuo.center.utils

import app.analytics.UmsManager
import logging.AppLogger
import io.reactivex.observers.DisposableSingleObserver

class NetworkResultObserver : DisposableSingleObserver<TraceItem>() {
    override fun onSuccess(t: TraceItem) {
        AppLogger.debug("DebugNetworkUtil", "network: $t")
        // ipResults is sent as its toString text, not as structured fields.
        UmsManager.reportIssue("debug_network", mapOf(
                "host" to t.host,
                "result" to t.ipResults.toString()))
    }

    override fun onError(e: Throwable) {
        AppLogger.debug("DebugNetworkUtil", "network: $e")
        UmsManager.reportIssue("debug_network", mapOf(
                "error" to (e.message ?: "")))
    }
}

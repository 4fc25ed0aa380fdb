/*
 * Times a WebView page load in two stages and sends the collected durations and results as one
 * analytics event. The client stage runs from startLoading until the page loads or fails. The
 * front stage then runs until the page reports success. reportLoading sends whatever state has
 * been reached. Keys from an earlier load stay in params unless they are overwritten.
 */
package com.liulishuo.lingochamp.web.utils

import android.os.SystemClock
import app.analytics.LcEventTracker as EventTracker

class PageLoadTracker {

    private var totalStartTime = 0L

    private var stageStartTime = 0L

    private val params = mutableMapOf<String, Any>()

    private var clientResult = LoadingResult.Idle

    private var frontResult = LoadingResult.Idle

    init {
        SystemClock.elapsedRealtime()
    }

    fun startLoading(url: String?) {
        params["url"] = url ?: ""
        totalStartTime = now()
        stageStartTime = totalStartTime
        clientResult = LoadingResult.Loading
    }

    fun reportClientSuccess() {
        params["client_loading_duration"] = now() - stageStartTime
        params["client_result"] = "success"
        // Restarting the stage clock here makes the front duration count from client success. For
        // example, a start at 1000 ms, client success at 1300 and front success at 1800 give
        // client 300, front 500 and total 800.
        stageStartTime = now()
        clientResult = LoadingResult.Success
        frontResult = LoadingResult.Loading
    }

    fun reportFailure() {
        params["client_loading_duration"] = now() - stageStartTime
        params["client_result"] = "failed"
        params["total_result"] = "failed"
        params["total_duration"] = now() - totalStartTime
        stageStartTime = now()
        clientResult = LoadingResult.Error
    }

    fun reportFrontSuccess(extra: Map<String, Any>) {
        params["front_loading_duration"] = now() - stageStartTime
        params["front_result"] = "success"
        params["total_result"] = "success"
        params["total_duration"] = now() - totalStartTime
        // The extra entries are added last, so the caller's value replaces any key already set
        // above.
        params.putAll(extra)
        frontResult = LoadingResult.Success
    }

    fun reportLoading() {
        // Only the first stage still marked Loading gets an in-progress snapshot. Otherwise the
        // map is sent with the results already recorded.
        when {
            clientResult == LoadingResult.Loading ->
                kotlin.run {
                    params["client_loading_duration"] = now() - stageStartTime
                    params["client_result"] = "loading"
                    params["total_result"] = "loading"
                    params["total_duration"] = now() - totalStartTime
                }
            frontResult == LoadingResult.Loading ->
                kotlin.run {
                    params["front_loading_duration"] = now() - stageStartTime
                    params["front_result"] = "loading"
                    params["total_result"] = "loading"
                    params["total_duration"] = now() - totalStartTime
                }
            else -> Unit
        }

        EventTracker.trackEvent(EVENT_WEBVIEW_LOADING_DURATION, params)
    }

    private fun now(): Long = SystemClock.elapsedRealtime()

    companion object {
        internal const val EVENT_WEBVIEW_LOADING_DURATION = "webview_loading"
    }

}

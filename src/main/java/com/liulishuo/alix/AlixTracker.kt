package com.liulishuo.alix

import android.util.Log

/**
 * Receives the AI teacher SDK's events, page views and errors; the app hands in its own
 * through [AlixSdk.initialize].
 */
interface AlixTracker {
    fun trackEvent(category: String, eventDefId: String, param: Map<String, Any>)

    fun trackPage(category: String, eventDefId: String, param: Map<String, Any>)

    fun trackError(category: String, eventDefId: String, param: Map<String, Any>)

    companion object {
        /**
         * Logs what it receives, until the app hands in its tracker.
         */
        fun defaultTracker(): AlixTracker = object : AlixTracker {
            override fun trackEvent(category: String, eventDefId: String, param: Map<String, Any>) {
                Log.d("AlixTracker", "event $category $eventDefId $param")
            }

            override fun trackPage(category: String, eventDefId: String, param: Map<String, Any>) {
                Log.d("AlixTracker", "page $category $eventDefId $param")
            }

            override fun trackError(category: String, eventDefId: String, param: Map<String, Any>) {
                Log.d("AlixTracker", "error $category $eventDefId $param")
            }
        }
    }
}

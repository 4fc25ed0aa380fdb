/*
 * Defines trackers that send page and action events to Tracker2.tracker, merging their own params
 * with the call's and dropping null values. Trackers combine through plus into a ChainedTracker.
 */
package com.liulishuo.russell.ui

import android.os.Bundle

typealias EnvTracker = Tracker

interface Tracker {
    fun trackPage(name: String, params: Map<String, Any?> = emptyMap()) {
        // Call params override the tracker's params on duplicate keys, and a null category is sent
        // as an empty string.
        @Suppress("UNCHECKED_CAST")
        Tracker2.tracker.trackPage(category ?: "", name, (this.params + params).filterValues { it != null } as Map<String, Any>)
        // Remembered so that pageName can choose the failure event.
        page_name = name
    }

    fun trackAction(name: String, params: Map<String, Any?> = emptyMap()) {
        @Suppress("UNCHECKED_CAST")
        Tracker2.tracker.trackAction(category ?: "", name, (this.params + params).filterValues { it != null } as Map<String, Any>)
    }

    // Event name reported when the process on the current page fails.
    val pageName: String
        get() = when (page_name) {
            "retrieve_validation_code" -> "binding_failed"
            else -> "process_failed"
        }

    val params: Map<String, String>

    fun unwrap(): Tracker {
        return this
    }

    operator fun plus(other: Tracker): Tracker {
        return ChainedTracker(this, other)
    }

    fun saveInstanceState(outState: Bundle, key: String = "tracker")

    fun restoreInstanceState(savedInstanceState: Bundle, key: String = "tracker")
}

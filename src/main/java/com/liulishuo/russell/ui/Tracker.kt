package com.liulishuo.russell.ui

import android.os.Bundle

interface Tracker {
    fun page(name: String, params: Map<String, Any?> = emptyMap()) {
        // A null category is sent as an empty string. Call params override this.params on equal
        // keys.
        EventTracker.global.trackPage(category ?: "", name, this.params + params)
        // Updated after tracking, so pageName follows the last page shown.
        currentPage = name
    }

    fun action(name: String, params: Map<String, Any?> = emptyMap()) {
        EventTracker.global.trackAction(category ?: "", name, this.params + params)
    }

    // Event name reported when the process on the current page fails.
    val pageName: String
        get() = when (currentPage) {
            "retrieve_validation_code" -> "binding_failed"
            else -> "process_failed"
        }

    val params: Map<String, String>

    fun unwrap(): Tracker {
        return this
    }

    /**
     * Joins two trackers whose params are merged; ChainedTracker skips trackers already in its
     * chain.
     */
    operator fun plus(other: Tracker): Tracker {
        return ChainedTracker(this, other)
    }

    fun saveInstanceState(outState: Bundle, key: String = "tracker")

    fun restoreInstanceState(savedInstanceState: Bundle, key: String = "tracker")
}

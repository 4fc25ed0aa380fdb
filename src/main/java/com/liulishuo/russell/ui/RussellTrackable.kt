/*
 * Holds a component's tracker in an atomic reference. Assigning a non-null inherited tracker
 * chains it in front of the current tracker through the property delegate, and a later assignment
 * leaves an already chained tracker unchanged.
 */
package com.liulishuo.russell.ui

import java.util.concurrent.atomic.AtomicReference

interface RussellTrackable {
    val tracker: EnvTracker

    fun setInheritedTracker(tracker: EnvTracker?)

    class Impl : AtomicReference<EnvTracker>(TrackerImpl()), RussellTrackable {
        private var inherited: EnvTracker? by InheritedTrackerDelegate(
            null,
            this
        )

        override fun setInheritedTracker(tracker: EnvTracker?) {
            inherited = tracker
        }

        // Falls back to a fresh TrackerImpl, stored for later reads, when the reference holds
        // null.
        override val tracker: EnvTracker
            get() = get() ?: TrackerImpl().also { set(it) }

    }

    companion object TrackableFactory {
        fun create(tracker: EnvTracker? = null): Impl {
            return Impl()
                .also {
                    tracker?.run { it.setInheritedTracker(this) }
                }
        }
    }
}

package com.liulishuo.russell.ui

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class InheritedTrackerDelegate(
    initialValue: EnvTracker?,
    private val impl: RussellTrackable.Impl
) : ObservableProperty<EnvTracker?>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: EnvTracker?, newValue: EnvTracker?) {
        // Assigning null leaves the held tracker unchanged.
        newValue?.let {
            // Chain the new inherited tracker in front of the current one, unless it is already chained
            do {
                // Retries until the swap lands, so a concurrent change to impl is not lost. Once a
                // ChainedTracker is held, later inherited trackers are not chained in.
                val old = impl.get()
                val updated = when (old) {
                    is ChainedTracker -> old
                    else -> it + (old ?: TrackerImpl())
                }
            } while (!impl.compareAndSet(old, updated))
        }
    }

}

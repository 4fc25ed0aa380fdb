package com.liulishuo.russell.ui.real_name

import io.reactivex.disposables.a_2

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * Disposes the previous value whenever a new one is assigned.
 */
class DisposeOnReplaceDelegate(
    private val disposables: Any?,
    initialValue: a_2
) : ObservableProperty<a_2>(initialValue) {

    /**
     * Disposes the replaced value only after the new one is stored.
     */
    override fun afterChange(property: KProperty<*>, oldValue: a_2, newValue: a_2) {
        oldValue.dispose()
    }
}

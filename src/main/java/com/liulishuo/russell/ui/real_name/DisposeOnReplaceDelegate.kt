/*
 * Property delegate that owns a CompositeDisposable, so replacing the property releases the
 * subscriptions held by the old value.
 */
package com.liulishuo.russell.ui.real_name

import io.reactivex.disposables.CompositeDisposable

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * Disposes the previous value whenever a new one is assigned.
 */
class DisposeOnReplaceDelegate(
    private val disposables: Any?,
    initialValue: CompositeDisposable
) : ObservableProperty<CompositeDisposable>(initialValue) {

    /**
     * ObservableProperty calls this after every assignment, so assigning the instance already held
     * disposes that same instance.
     */
    override fun afterChange(property: KProperty<*>, oldValue: CompositeDisposable, newValue: CompositeDisposable) {
        oldValue.dispose()
    }
}

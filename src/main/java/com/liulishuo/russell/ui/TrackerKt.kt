package com.liulishuo.russell.ui

import com.liulishuo.russell.network.RussellException
import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.persistentMapOf
import kotlin.reflect.KProperty

fun EnvTracker.failure(e: RussellException) {
    trackAction(pageName, mapOf("failed_reason" to e.code))
}

var EnvTracker.category: String? by Unit

// Each delegated property reads and writes the env entry keyed by the property's own name
private operator fun Unit.getValue(thisRef: EnvTracker, property: KProperty<*>): String? {
    return thisRef.params[property.name]
}

private operator fun Unit.setValue(thisRef: EnvTracker, property: KProperty<*>, value: String?) {
    thisRef.set {
        // A null value removes the key rather than storing null.
        value?.let { put(property.name, it) }
            ?: remove(property.name)
    }
}

fun EnvTracker.set(block: PersistentMap<String, String>.() -> PersistentMap<String, String>) {
    // Writes on a ChainedTracker go to its child. Trackers of any other type ignore the write.
    when (val u = this.unwrap()) {
        is ChainedTracker -> u.child.set(block)
        is TrackerImpl -> u.envHolder.run {
            // The block may run more than once when another writer wins the compare-and-set, so it
            // should only derive a new map from its receiver.
            do {
                val old = get()
                val updated = (old ?: persistentMapOf()).block()
            } while (!compareAndSet(old, updated))
        }
        else -> {
        }
    }
}

/**
 * Each key is the Kotlin property name verbatim, e.g. page_name writes "page_name", so renaming a
 * property changes the stored key.
 */
var EnvTracker.page_name: String? by Unit

var EnvTracker.source: String? by Unit

var EnvTracker.targetStatus: String? by Unit

var EnvTracker.currentStatus: String? by Unit

var EnvTracker.type: String? by Unit

var EnvTracker.is_auto_retry: String? by Unit

var EnvTracker.provider: String? by Unit

var EnvTracker.timeout_threshold: String? by Unit

/**
 * The scene that the real-name screens were entered from is the source the env holds ("9": the
 * user left one-tap for the phone number screen).
 */
fun EnvTracker.scene(): String? = source

/**
 * The status of the mobile number entered for verification, as the later events report it: "0"
 * bound, "1" free, "2" bindable through the third-party account.
 */
fun EnvTracker.trackVerifyMobileStatus(status: String?) {
    targetStatus = status
}

/**
 * The real-name status that the bind-mobile prompt shows after a binding ("2": verified).
 */
fun EnvTracker.trackPromptStatus(status: String) {
    currentStatus = status
}

/*
 * Keeps tracking parameters as a persistent string map inside an atomic reference, and copies them
 * into and out of a nested Bundle under a caller-given key so they survive instance-state saving.
 */
package com.liulishuo.russell.ui

import android.os.Bundle
import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.persistentMapOf
import java.util.concurrent.atomic.AtomicReference

class TrackerImpl(
    val envHolder: AtomicReference<PersistentMap<String, String>> = AtomicReference(
        persistentMapOf()
    )
) : EnvTracker {
    override val params: Map<String, String>
        get() = envHolder.get() ?: persistentMapOf()

    override fun restoreInstanceState(savedInstanceState: Bundle, key: String) {
        savedInstanceState.getBundle(key)?.run {
            // Only string values are restored, since getString yields null for other types. The
            // entries are then merged over the current map rather than replacing it.
            keySet().fold(persistentMapOf<String, String>()) { map, k ->
                getString(k)?.let { v -> map.put(k, v) } ?: map
            }.also { m ->
                set {
                    putAll(m)
                }
            }
        }
    }

    override fun saveInstanceState(outState: Bundle, key: String) {
        // Nothing is written when the holder holds null.
        envHolder.get()?.run {
            Bundle().also { bundle ->
                forEach { (k, v) ->
                    bundle.putString(k, v)
                }
            }
        }?.also { b ->
            outState.putParcelable(key, b)
        }
    }

    override fun toString(): String {
        return "[Impl ${envHolder.get()}]"
    }
}

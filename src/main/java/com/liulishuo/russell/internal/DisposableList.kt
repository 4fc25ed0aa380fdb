/*
 * Collects cleanup callbacks and runs each once when disposed. After that, state holds a sentinel,
 * add refuses new callbacks, and addOrDispose runs them at once instead. Unsynchronized sentinel
 * checks come before a locked recheck, and stored callbacks run outside the lock.
 */
package com.liulishuo.russell.internal

class DisposableList : () -> Unit {
    @Volatile var state: Any = emptyList<() -> Unit>()

    val isDisposed: Boolean
        get() = state === Sentinel

    fun add(disposable: () -> Unit): Boolean {
        if (disposable === disposed) { return false }
        if (state === Sentinel) { return false }
        synchronized(this) {
            val current = state
            if (current !== Sentinel) {
                // Builds a new list rather than mutating, so dispose can take the old one without
                // racing later adds.
                state = current as List<() -> Unit> + disposable
                return true
            }
            return false
        }
    }

    infix fun addOrDispose(disposable: () -> Unit): Boolean {
        val added = add(disposable)
        if (!added) {
            disposable.invoke()
        }
        return added
    }

    fun dispose() {
        var fire: List<() -> Unit>? = null
        if (state === Sentinel) { return }
        synchronized(this) {
            val current = state
            if (current !== Sentinel) {
                fire = current as List<() -> Unit>
                state = Sentinel
            }
        }
        fire?.forEach { it.invoke() }
    }

    override fun invoke() {
        dispose()
    }

    // Stored in place of the list once everything has been disposed.
    private object Sentinel
}

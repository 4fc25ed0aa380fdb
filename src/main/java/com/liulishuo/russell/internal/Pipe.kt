package com.liulishuo.russell.internal

import java.util.concurrent.locks.ReentrantLock

/**
 * Sends out event items to the currently active subscriptions (observers).
 */
internal class Pipe<T> : Subscribable<T>, (T) -> Unit {

    private val dispatchLock = ReentrantLock()
    private val observersLock = ReentrantLock()
    /**
     * Being a Set, an observer subscribed twice is stored once, and one disposal removes it.
     */
    private var observers: Set<(T) -> Unit> = emptySet()

    private fun dispatch(t: T) {
        // Serializes publishes, so observers see values one at a time.
        dispatchLock.lock()
        try {
            observersLock.lock()
            // A snapshot taken under observersLock lets observers subscribe or dispose during
            // dispatch. Those changes apply from the next publish.
            val _observers = observers.toList()
            observersLock.unlock()
            _observers.forEach { it.invoke(t) }
        } finally {
            dispatchLock.unlock()
        }
    }

    /**
     * Subscribe current pipe with an observer, returns disposable object in order to dispose this subscription.
     */
    override fun subscribe(observer: (T) -> Unit): () -> Unit {
        observersLock.lock()
        observers += observer
        observersLock.unlock()
        // Calling the disposer again is harmless, because removing an absent observer changes
        // nothing.
        return {
            observersLock.lock()
            observers -= observer
            observersLock.unlock()
        }
    }

    /**
     * Dispatch a value to all subscribers.
     */
    fun publish(t: T) {
        dispatch(t)
    }

    /**
     * Alias of [publish].
     */
    override fun invoke(t: T) {
        publish(t)
    }
}

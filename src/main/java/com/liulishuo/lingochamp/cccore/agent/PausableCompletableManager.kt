/*
 * Tracks Completables that run on the Android main thread so they can be paused and later
 * restarted. subscribeCompletable either queues a wrapper while paused, or subscribes it, with
 * doOnSubscribe recording the subscription in activeWrappers and doOnUnsubscribe removing it
 * again. pause cancels each live subscription and moves its wrapper to pendingWrappers. resume
 * subscribes every pending Completable again from scratch, as a fresh wrapper, and empties the
 * queue. unsubscribeAll cancels active work but leaves queued wrappers in place.
 */
package com.liulishuo.lingochamp.cccore.agent

import com.liulishuo.lingochamp.center.base.LoggingCompletableSubscriber
import rx.Completable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers

abstract class PausableCompletableManager : NamedAgent {

    private var paused: Boolean = false

    private val activeWrappers = arrayListOf<CompletableWrapper>()
    private val pendingWrappers = arrayListOf<CompletableWrapper>()

    private class CompletableWrapper(
        val completable: Completable,
        val subscriber: LoggingCompletableSubscriber
    ) {
        var subscription: Subscription? = null
    }

    open fun pause() {
        paused = true

        // Iterates over a copy because unsubscribe fires doOnUnsubscribe, which removes the
        // wrapper from activeWrappers during the loop.
        val wrappersToBeUnsubscribed = activeWrappers.toList().filter {
            it.subscription != null && it.subscription?.isUnsubscribed == false
        }

        wrappersToBeUnsubscribed.forEach { wrapper ->
            wrapper.subscription?.unsubscribe()
            pendingWrappers.add(wrapper)
        }
    }

    open fun resume() {
        // Cleared before the loop so subscribeCompletable subscribes instead of re-queuing into
        // the list being iterated.
        paused = false

        pendingWrappers.forEach { wrapper ->
            // Yes, we are here basically re-subscribing the completables...
            subscribeCompletable(wrapper.completable, wrapper.subscriber)
        }
        // Safe to clear afterwards, since with paused false subscribeCompletable never adds to
        // pendingWrappers.
        pendingWrappers.clear()
    }

    fun subscribeCompletable(completable: Completable, completableSubscriber: LoggingCompletableSubscriber) {
        val completableWrapper = CompletableWrapper(completable, completableSubscriber)
        if (paused) {
            pendingWrappers.add(completableWrapper)
        } else {
            completable.doOnUnsubscribe { activeWrappers.remove(completableWrapper) }
                .doOnSubscribe { subscription ->
                    completableWrapper.subscription = subscription
                    activeWrappers.add(completableWrapper)
                }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(completableSubscriber)
        }
    }

    fun unsubscribeAll() {
        activeWrappers.toList().forEach { wrapper ->
            wrapper.subscription?.unsubscribe()
        }
        // Entries may already be gone through doOnUnsubscribe; clearing covers wrappers whose
        // subscription was null.
        activeWrappers.clear()
    }
}

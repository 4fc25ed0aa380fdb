/*
 * Runs the given callback when the subscribed stream completes, leaving other events to
 * LoggingSubscriber.
 */
package com.liulishuo.lingochamp.center.base

class CompletionSubscriber<T>(private val callback: () -> Unit): LoggingSubscriber<T>() {

    override fun onCompleted() {
        callback()
    }

}

/*
 * Adds a tagged logging operator for Single and a formatted log call for any object. Single.log
 * turns the Single into a Single of Notification and passes its bound doOnSuccess to applyLogger.
 * That attaches a consumer writing each notification through logNotification, and the result is
 * dematerialized back into a Single.
 */
package com.liulishuo.center.ex

import io.reactivex.Notification
import io.reactivex.Single
import io.reactivex.functions.Consumer
import logging.AppLogger

fun <T> Single<T>.log(tag: String): Single<T> =
    applyLogger(tag, materialize()::doOnSuccess).dematerialize { it }.toSingle()

/** Logs a formatted debug message tagged with the caller. */
fun Any.log(format: String, vararg args: Any?) = AppLogger.log(this, format, *args)

private fun <T> applyLogger(
    tag: String,
    function: (Consumer<Notification<*>>) -> T
): T = function(Consumer<Notification<*>> { logNotification(tag, it) })

private fun logNotification(
    tag: String,
    n: Notification<*>
) {
    val e = n.error
    val v = n.value

    // A notification with a value is OnNext, so it is logged at debug with the value, an error
    // goes to the error log, and one with neither is debug text only.
    if (v != null) {
        AppLogger.debug(tag, "${when {
            n.isOnComplete -> "OnComplete"
            n.isOnNext -> "OnNext"
            n.isOnError -> "OnError"
            else -> "On???"
        }}: $v")
    } else if (e != null) {
        AppLogger.error(tag, e, "${when {
            n.isOnComplete -> "OnComplete"
            n.isOnNext -> "OnNext"
            n.isOnError -> "OnError"
            else -> "On???"
        }}")
    } else {
        AppLogger.debug(tag, when {
            n.isOnComplete -> "OnComplete"
            n.isOnNext -> "OnNext"
            n.isOnError -> "OnError"
            else -> "On???"
        })
    }
}

/*
 * Passes each given block to the listener's addOnError rather than running it.
 */
package com.liulishuo.russell.api.coroutine

internal class CoroutineOnCancelReference(private val receiver: CoroutineListener)
    : (() -> Unit) -> Unit {

    override fun invoke(block: () -> Unit) {
        receiver.addOnError(block)
    }
}

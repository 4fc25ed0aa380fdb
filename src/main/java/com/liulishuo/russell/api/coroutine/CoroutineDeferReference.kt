/*
 * Passes each given block to the listener's addOnComplete, registering it for completion.
 */
package com.liulishuo.russell.api.coroutine

internal class CoroutineDeferReference(private val receiver: CoroutineListener)
    : (() -> Unit) -> Unit {
    override fun invoke(block: () -> Unit) {
        receiver.addOnComplete(block)
    }
}

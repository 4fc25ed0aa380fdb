/*
 * Accepts a block and drops it without running or storing it.
 */
package com.liulishuo.russell.api.coroutine

internal object NoOpReceiverBlock : (() -> Unit) -> Unit {
    override fun invoke(block: () -> Unit) {
        // Do Nothing
    }
}

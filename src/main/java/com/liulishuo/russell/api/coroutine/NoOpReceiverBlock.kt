package com.liulishuo.russell.api.coroutine

internal object NoOpReceiverBlock : (() -> Unit) -> Unit {
    /**
     * The block is dropped unrun, so nothing registered here ever executes.
     */
    override fun invoke(p1: () -> Unit) {
        // Do Nothing
    }
}

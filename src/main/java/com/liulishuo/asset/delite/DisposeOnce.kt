package com.liulishuo.asset.delite

import java.util.concurrent.atomic.AtomicReference

// Runs the stored disposable at most once.
internal class DisposeOnce(
    private val disposable: AtomicReference<(() -> Unit)?>
) : () -> Unit {
    /**
     * getAndSet(null) hands the disposable to one caller only, so repeated or concurrent calls run
     * it at most once.
     */
    override fun invoke() {
        disposable.getAndSet(null)?.invoke()
    }
}

package com.liulishuo.asset.delite

/**
 * Default result handler that ignores the outcome of an update.
 */
internal object TryUpdateResultNoOp :
        (Boolean, Throwable?) -> Unit {
    /**
     * Both arguments are ignored, so any outcome and any error pass silently.
     */
    override fun invoke(p1: Boolean, p2: Throwable?) {
    }
}

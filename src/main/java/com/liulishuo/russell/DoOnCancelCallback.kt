/*
 * Calls the callback only for AuthCancellable errors, checking a ProcessorException's root cause
 * but passing the original throwable.
 */
package com.liulishuo.russell

class DoOnCancelCallback(
    private val callback: (Throwable) -> Unit
): (Throwable) -> Unit {

    override fun invoke(t: Throwable) {
        val t2 = t.let { if (t is ProcessorException) {
            t.findRootCause() ?: t
        } else {
            t
        } }
        if (t2 is AuthCancellable) {
            callback(t)
        }
    }
}

/*
 * Adapts a Kotlin lambda to RxJava's Cancellable by calling it on cancel.
 */
package com.liulishuo.russell.ui.real_name

import io.reactivex.functions.Cancellable

class Canceller(private val action: () -> Unit) : Cancellable {
    override fun cancel() {
        action()
    }
}

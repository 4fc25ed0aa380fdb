/*
 * Adapts a Kotlin function into an RxJava Consumer that forwards each value.
 */
package com.liulishuo.russell.ui.real_name

class CallbackConsumer(
    private val callback: Function1<Any?, Unit>
) : io.reactivex.functions.Consumer<Any?> {

    override fun accept(o: Any?) {
        callback.invoke(o)
    }
}

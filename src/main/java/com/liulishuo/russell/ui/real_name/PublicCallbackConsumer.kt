/*
 * RxJava Consumer that forwards each received value, null included, to the wrapped function.
 */
package com.liulishuo.russell.ui.real_name

class PublicCallbackConsumer(
    private val callback: Function1<Any?, Unit>
) : io.reactivex.functions.Consumer<Any?> {

    override fun accept(o: Any?) {
        callback.invoke(o)
    }
}

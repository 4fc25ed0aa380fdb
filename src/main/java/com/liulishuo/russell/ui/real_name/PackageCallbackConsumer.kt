/*
 * File-private RxJava Consumer that hands every received value, null included, to the wrapped
 * function.
 */
package com.liulishuo.russell.ui.real_name

private class PackageCallbackConsumer(
    private val callback: Function1<Any?, Unit>
) : io.reactivex.functions.Consumer<Any?> {

    override fun accept(o: Any?) {
        callback.invoke(o)
    }
}

package com.liulishuo.russell.ui.real_name

private class PackageCallbackConsumer(
    private val callback: Function1<Any?, Unit>
) : je.g_2<Any?> {

    override fun accept(o: Any?) {
        // Passes each value straight through to the callback, with no check for null.
        callback.invoke(o)
    }
}

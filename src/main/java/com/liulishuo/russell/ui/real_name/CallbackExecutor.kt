/*
 * Turns a function into an Executor: each submitted Runnable is handed to the function, and the
 * Executor never runs it itself.
 */
package com.liulishuo.russell.ui.real_name

import java.util.concurrent.Executor

class CallbackExecutor(
    private val callback: Function1<Any?, Unit>
) : Executor {

    override fun execute(command: Runnable) {
        callback.invoke(command)
    }
}

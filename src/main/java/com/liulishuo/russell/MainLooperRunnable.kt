/*
 * Adapts a Kotlin lambda to Runnable; run() simply invokes the lambda.
 */
package com.liulishuo.russell

internal class MainLooperRunnable(private val block: () -> Unit) : Runnable {

    override fun run() {
        block.invoke()
    }
}

/*
 * When already on the main looper the block runs at once; otherwise it is wrapped in a
 * MainLooperRunnable and posted via MainLooperHandler, running later.
 */
package com.liulishuo.russell

import android.os.Looper

/**
 * RunOnMainLooper 是一个用来在主线程上执行闭包的回调。
 */
internal object RunOnMainLooper : (() -> Unit) -> Unit {

    override fun invoke(block: () -> Unit) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            block()
        } else {
            MainLooperHandler().post(MainLooperRunnable(block))
        }
    }
}

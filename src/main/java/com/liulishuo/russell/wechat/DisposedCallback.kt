package com.liulishuo.russell.wechat

import com.liulishuo.russell.internal.disposed

/**
 * Forwards the value to [callback] and hands back an already disposed disposable.
 */
internal class DisposedCallback<T>(private val callback: (T) -> Unit) : (T) -> () -> Unit {

    /**
     * The value is already delivered, so there is nothing left to cancel.
     */
    override fun invoke(value: T): () -> Unit {
        callback(value)
        return disposed
    }
}

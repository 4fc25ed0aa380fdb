/*
 * Forwards each Either result to callback unchanged as long as the DisposableList is not disposed.
 * After disposal, results are dropped silently and the callback is never reached.
 */
package com.liulishuo.russell

import android.content.Context
import com.liulishuo.russell.internal.DisposableList
import com.liulishuo.russell.internal.Either

class PutDisposableCallback2(private val disposable: DisposableList, private val authContext: AuthContext, private val api: String, private val headers: Map<String, String?>, private val input: Any?, private val android: Context, private val callback: (Either<Throwable, Any?>) -> Unit) : (Either<Throwable, Any?>) -> Unit {
    override fun invoke(it: Either<Throwable, Any?>) {
        if (disposable.isDisposed) return
        callback(it)
    }
}

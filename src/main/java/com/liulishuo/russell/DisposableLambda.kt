/*
 * Wraps a result callback so each result is forwarded only while the shared disposable list is not
 * disposed, and keeps the request's path, headers, input and context alongside it.
 */
package com.liulishuo.russell

import android.content.Context
import com.liulishuo.russell.internal.DisposableList
import com.liulishuo.russell.internal.Either

class DisposableLambda(
    val disposable: DisposableList,
    morePairs: AuthContext,
    val api: String,
    val headers: Map<*, *>,
    val input: Any,
    val context: Context,
    val callback: (Either<Throwable, Any>) -> Unit
) : (Either<Throwable, Any>) -> Unit {

    val authContext: AuthContext = morePairs

    override fun invoke(data: Either<Throwable, Any>) {
        // The check runs on every call, so results that arrive after disposal are silently
        // dropped.
        if (!this.disposable.isDisposed) {
            this.callback(data)
        }
    }
}

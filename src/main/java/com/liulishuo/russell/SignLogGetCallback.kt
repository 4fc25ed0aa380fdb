/*
 * Passes a request result on to the caller's callback only while the shared DisposableList has not
 * been disposed.
 */
package com.liulishuo.russell

import android.content.Context
import com.liulishuo.russell.internal.DisposableList
import com.liulishuo.russell.internal.Either

class SignLogGetCallback(
        private val disposable: DisposableList,
        private val authContext: AuthContext,
        private val api: String,
        private val queries: Map<*, *>,
        private val headers: Map<*, *>,
        private val context: Context,
        private val callback: (Either<Throwable, Any?>) -> Unit
) : (Either<Throwable, Any?>) -> Unit {

    override fun invoke(either: Either<Throwable, Any?>) {
        // Once the disposable is disposed, any later result is silently dropped.
        if (!disposable.isDisposed) {
            callback(either)
        }
    }
}

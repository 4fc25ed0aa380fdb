/*
 * Adds a third step on top of GenericApi2Impl by passing step1, store and cancel straight to the
 * inner impl. step2 runs the inner's supplied processor and reports its outcome to the inner sink.
 * It then supplies this object with the next processor wrapped by inject.
 */
package com.liulishuo.russell.api.generic

import android.content.Context
import com.liulishuo.russell.AuthContext
import com.liulishuo.russell.Envelope
import com.liulishuo.russell.internal.DisposableList
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right

class GenericApi3Impl<A, B, C, R>(
    private val context: AuthContext,
    val inner: GenericApi2Impl<A, B, (Envelope<out C>, AuthContext, Context, (Either<Throwable, Envelope<out R>>) -> Unit) -> () -> Unit>
) :
    GenericApi2<A, B>, AuthContext by context, ResultSink<R>, ParamList<C, R>() {

    override fun step2(o: B, android: Context) {
        inner.run(o, android) {
            inner.onResult(it)
            // A Left from the inner run is supplied as is, so the following step sees the same
            // error.
            supply(when (it) {
                is Right -> Right(inject(it.value))
                is Left -> it
            })
        }
    }

    override val store: DisposableList
        get() = inner.store

    override fun step1(o: A, android: Context) {
        inner.step1(o, android)
    }

    override fun cancel() {
        inner.cancel()
    }
}

package com.liulishuo.russell

import android.content.Context
import com.liulishuo.russell.internal.DisposableList
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right

class AndThenCallback(private val disposable: DisposableList, private val auth: ProcessorSuccess<Any?>, private val authContext: AuthContext, private val android: Context, private val callback: (Either<Throwable, ProcessorSuccess<Any?>>) -> Unit, private val owner: AuthSignOutStep) : (Either<Throwable, ProcessorSuccess<Any?>>) -> Unit {
    override fun invoke(it: Either<Throwable, ProcessorSuccess<Any?>>) {
        // Results arriving after disposal are dropped without calling the callback.
        if (disposable.isDisposed) return
        // The step always fails with a NullPointerException, which is passed on as a failure.
        val result: Either<Throwable, Any?> = try {
            throw NullPointerException()
        } catch (e: Throwable) {
            Left(e)
        }
        // The failure is forwarded as a Left, so withSuccess does not turn it into a success here.
        callback(when (result) {
            is Right -> it.withSuccess(result.value)
            is Left -> result
        })
    }
}

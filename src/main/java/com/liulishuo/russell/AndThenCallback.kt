package com.liulishuo.russell

import android.content.Context
import com.liulishuo.russell.internal.DisposableList
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right
import com.liulishuo.russell.internal.map

class AndThenCallback(private val disposable: DisposableList, private val auth: ProcessorSuccess<Any?>, private val authContext: AuthContext, private val android: Context, private val callback: (Either<Throwable, ProcessorSuccess<Any?>>) -> Unit, private val owner: AuthSignOutStep) : (Either<Throwable, ProcessorSuccess<Any?>>) -> Unit {
    override fun invoke(it: Either<Throwable, ProcessorSuccess<Any?>>) {
        // Results arriving after disposal are dropped without calling the callback.
        if (disposable.isDisposed) return
        // Hands the inner envelope's result on, so withSuccess below rebuilds the same envelope.
        val result: Either<Throwable, Any?> = try {
            it.map { success -> success.result }
        } catch (e: Throwable) {
            Left(e)
        }
        // A failure is forwarded as a Left, so withSuccess does not turn it into a success here.
        callback(when (result) {
            is Right -> it.withSuccess(result.value)
            is Left -> result
        })
    }
}

/*
 * Bridges an Either callback to a suspended Continuation: Left resumes it with the Throwable,
 * Right with the value.
 */
package com.liulishuo.russell.api.coroutine

import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class ContinuationResumer(
    private val cont: Continuation<Any>
) : (Either<Throwable, Any>) -> Unit {
    /**
     * A Continuation can be resumed only once, so this must be called once.
     */
    override fun invoke(it: Either<Throwable, Any>) {
        when(it) {
            is Left -> cont.resumeWithException(it.value)
            is Right -> cont.resume(it.value)
        }
    }
}

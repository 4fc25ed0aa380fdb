// Uses internal coroutine APIs of the Kotlin standard library and kotlinx.coroutines.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.CoroutineStackFrame
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.RECOVER_STACK_TRACES
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.recoverFromStackFrame
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState

/**
 * Runs the block in the calling thread with the thread context of [completion] applied and
 * delivers its result to [completion] unless the block suspended.
 */
fun <T> (suspend () -> T).startUndispatchedInContext(completion: Continuation<T>) {
    // Results go to the continuation returned by the debug probe, not straight to completion.
    val actualCompletion = probeCoroutineCreated(completion)
    val value = try {
        val context = completion.context
        // The context's thread elements apply only for the synchronous part of the block.
        val oldValue = updateThreadContext(context, null)
        try {
            (this as Function1<Continuation<T>, Any?>).invoke(actualCompletion)
        } finally {
            // Restored in finally so the calling thread's state comes back even when the block
            // throws.
            restoreThreadContext(context, oldValue)
        }
    } catch (e: Throwable) {
        // A synchronous throw reaches the caller through the continuation, not as an exception.
        actualCompletion.resumeWith(Result.failure(e))
        return
    }
    // A suspended block resumes the continuation itself later; resuming here too would complete it
    // twice.
    if (value !== COROUTINE_SUSPENDED) {
        actualCompletion.resumeWith(Result.success(value as T))
    }
}

/**
 * Same as [startUndispatchedInContext] for a block with a receiver.
 */
fun <R, T> (suspend R.() -> T).startUndispatchedWithReceiverInContext(
    receiver: R, completion: Continuation<T>
) {
    val actualCompletion = probeCoroutineCreated(completion)
    val value = try {
        val context = completion.context
        val oldValue = updateThreadContext(context, null)
        try {
            (this as Function2<R, Continuation<T>, Any?>).invoke(receiver, actualCompletion)
        } finally {
            restoreThreadContext(context, oldValue)
        }
    } catch (e: Throwable) {
        actualCompletion.resumeWith(Result.failure(e))
        return
    }
    if (value !== COROUTINE_SUSPENDED) {
        actualCompletion.resumeWith(Result.success(value as T))
    }
}

/**
 * Runs the block in the calling thread and delivers its result to [completion]
 * unless the block suspended.
 */
fun <T> (suspend () -> T).startUndispatched(completion: Continuation<T>) {
    val actualCompletion = probeCoroutineCreated(completion)
    val value = try {
        (this as Function1<Continuation<T>, Any?>).invoke(actualCompletion)
    } catch (e: Throwable) {
        actualCompletion.resumeWith(Result.failure(e))
        return
    }
    if (value !== COROUTINE_SUSPENDED) {
        actualCompletion.resumeWith(Result.success(value as T))
    }
}

/**
 * Same as [startUndispatched] for a block with a receiver.
 */
fun <R, T> (suspend R.() -> T).startUndispatchedWithReceiver(
    receiver: R, completion: Continuation<T>
) {
    val actualCompletion = probeCoroutineCreated(completion)
    val value = try {
        (this as Function2<R, Continuation<T>, Any?>).invoke(receiver, actualCompletion)
    } catch (e: Throwable) {
        actualCompletion.resumeWith(Result.failure(e))
        return
    }
    if (value !== COROUTINE_SUSPENDED) {
        actualCompletion.resumeWith(Result.success(value as T))
    }
}

/**
 * Runs [block] directly in this scope coroutine and returns its final value,
 * or [COROUTINE_SUSPENDED] when the block or the coroutine's children are still running.
 */
internal fun <T, R> ScopeCoroutine<T>.startScopedOrReturn(
    receiver: R, block: suspend R.() -> T
): Any? {
    // A throw becomes CompletedExceptionally so it takes the same completion path as a normal
    // result.
    val result: Any? = try {
        (block as Function2<R, Continuation<T>, Any?>).invoke(receiver, this)
    } catch (e: Throwable) {
        CompletedExceptionally(e)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    // COMPLETING_WAITING_CHILDREN means children are still running. The coroutine completes when
    // they finish, so the caller suspends.
    val state = makeCompletingOnce(result)
    if (state === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
    if (state is CompletedExceptionally) {
        val cause = state.cause
        val continuation = uCont
        // When enabled, the rethrown exception gets the caller's frames from the stack-trace
        // recovery machinery.
        throw if (RECOVER_STACK_TRACES && continuation is CoroutineStackFrame) {
            recoverFromStackFrame(cause, continuation)
        } else cause
    }
    return state.unboxState()
}

/**
 * Same as [startScopedOrReturn], except that a timeout raised for this coroutine itself
 * is not rethrown; the block's own result is returned instead.
 */
internal fun <T, R> ScopeCoroutine<T>.startScopedOrReturnIgnoringTimeout(
    receiver: R, block: suspend R.() -> T
): Any? {
    val result: Any? = try {
        (block as Function2<R, Continuation<T>, Any?>).invoke(receiver, this)
    } catch (e: Throwable) {
        CompletedExceptionally(e)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val state = makeCompletingOnce(result)
    if (state === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
    if (state is CompletedExceptionally) {
        val cause = state.cause
        // Only a timeout raised by this coroutine itself is swallowed. Other failures propagate,
        // including timeouts from other coroutines.
        if (cause !is TimeoutCancellationException || cause.coroutine !== this) {
            val continuation = uCont
            throw if (RECOVER_STACK_TRACES && continuation is CoroutineStackFrame) {
                recoverFromStackFrame(cause, continuation)
            } else cause
        }
        // If the block threw, its own exception wins over the timeout.
        if (result is CompletedExceptionally) {
            val resultCause = result.cause
            val continuation = uCont
            throw if (RECOVER_STACK_TRACES && continuation is CoroutineStackFrame) {
                recoverFromStackFrame(resultCause, continuation)
            } else resultCause
        }
        // The block's raw value is returned, not the unboxed completion state.
        return result
    }
    return state.unboxState()
}

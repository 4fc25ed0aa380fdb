/*
 * Ignores the result, whether success or failure, and resolves the pending future.
 */
package com.liulishuo.russell.internal

internal class FutureCompletionLambda(private val future: PendingFuture) : (Either<Throwable, Any?>) -> Unit {

  override fun invoke(result: Either<Throwable, Any?>) {
    PendingFuture.resolve(future)
  }
}

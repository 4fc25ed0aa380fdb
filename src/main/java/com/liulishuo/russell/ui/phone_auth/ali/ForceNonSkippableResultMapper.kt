/*
 * Maps RealName step results so that failures pass through unchanged and each successful status is
 * replaced by one carrying a ForceNonSkippableSetter extension.
 */
package com.liulishuo.russell.ui.phone_auth.ali

import com.liulishuo.russell.RealName
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right

internal class ForceNonSkippableResultMapper(val step: ForceNonSkippableStep) : (Either<Throwable, RealName.Status>) -> Either<Throwable, RealName.Status> {
  override fun invoke(event: Either<Throwable, RealName.Status>): Either<Throwable, RealName.Status> {
    return when (event) {
      is Right -> {
        val status = event.value
        // The setter holds this mapper, and through it the step and fork, so it can compute the
        // flag from this same status later.
        Right(status.writeExtension(ForceNonSkippableSetter(status, this@ForceNonSkippableResultMapper)))
      }
      is Left -> event
    }
  }
}

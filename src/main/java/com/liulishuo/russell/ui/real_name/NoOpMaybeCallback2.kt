/*
 * Serves as a callback that takes either a failure or a maybe-authentication result and ignores
 * both cases.
 */
package com.liulishuo.russell.ui.real_name

import com.liulishuo.russell.MaybeAuthenticationResult
import com.liulishuo.russell.internal.Either

internal object NoOpMaybeCallback2 :
    Function1<Either<Throwable, MaybeAuthenticationResult>, Unit> {
  override fun invoke(it: Either<Throwable, MaybeAuthenticationResult>) {
    // no-op
  }
}

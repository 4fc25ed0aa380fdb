/*
 * Serves as a callback that takes either a failure or a Unit envelope and does nothing with it.
 */
package com.liulishuo.russell.ui.real_name

import com.liulishuo.russell.Envelope
import com.liulishuo.russell.internal.Either

internal object NoOpEnvelopeCallback :
    Function1<Either<Throwable, Envelope<Unit>>, Unit> {
  override fun invoke(it: Either<Throwable, Envelope<Unit>>) {
    // no-op
  }
}

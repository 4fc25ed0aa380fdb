package com.liulishuo.russell.ui.phone_auth.ali

import com.liulishuo.russell.MaybeAuthenticationResult
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right

/**
 * Keeps the one-tap result, or falls back to the original challenge when one-tap failed.
 */
internal val EitherFolder: (Either<Throwable, MaybeAuthenticationResult.VerifyMobile>, MaybeAuthenticationResult.VerifyMobile) -> Right<MaybeAuthenticationResult.VerifyMobile> = { l, r ->
  Right(
    when (l) {
      is Left -> r
      is Right -> l.value
    }
  )
}

/*
 * Ends the one-tap chain by turning its success or error into an Either. It then passes that
 * Either, with the original challenge, through the step's folder to the callback.
 */
package com.liulishuo.russell.ui.phone_auth.ali

import com.liulishuo.russell.MaybeAuthenticationResult
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right
import io.reactivex.functions.BiConsumer

internal class VerifyMobileConsumer(
  private val result: MaybeAuthenticationResult.VerifyMobile,
  private val handler: AuthResultHandler
) : BiConsumer<MaybeAuthenticationResult.VerifyMobile, Throwable> {
  override fun accept(mobile: MaybeAuthenticationResult.VerifyMobile?, e: Throwable?) {
    // A non-null value wins over the error, and a RuntimeException fills in when both are null.
    // With EitherFolder, any Left falls back to the original challenge.
    handler.callback(handler.outer.folder(
      mobile?.let(::Right)
        ?: e?.let(::Left)
        ?: Left(RuntimeException("null exception from single")),
      result
    ))
  }
}

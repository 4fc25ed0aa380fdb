/*
 * Attaches the loaded Ali phone info to the original challenge as its challenge params.
 */
package com.liulishuo.russell.ui.phone_auth.ali

import com.liulishuo.russell.MaybeAuthenticationResult
import io.reactivex.functions.Function

internal class VerifyMobilePhoneInfoCopier(
  private val result: MaybeAuthenticationResult,
  handler: AuthResultHandler
) : Function<AliLoginPhoneInfo, MaybeAuthenticationResult.VerifyMobile> {
  override fun apply(it: AliLoginPhoneInfo): MaybeAuthenticationResult.VerifyMobile {
    // The cast holds because AuthResultHandler constructs this only for VerifyMobile results.
    return (result as MaybeAuthenticationResult.VerifyMobile)
      .copy(challengeParams = it)
  }
}

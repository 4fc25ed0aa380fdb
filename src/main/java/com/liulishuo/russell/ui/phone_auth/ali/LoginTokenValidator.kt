/*
 * Fits a Single flatMap step: it passes a TokenResult through unchanged, or fails with
 * GeeTestPhoneAuthGetLoginTokenFailed when its token or process id is empty.
 */
package com.liulishuo.russell.ui.phone_auth.ali

import android.text.TextUtils
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

internal object LoginTokenValidator : Function<TokenResult, SingleSource<out TokenResult>> {

  override fun apply(tokenRet: TokenResult): SingleSource<out TokenResult> {
    // TextUtils.isEmpty treats null and "" alike.
    return if (TextUtils.isEmpty(tokenRet.token) || TextUtils.isEmpty(tokenRet.processId))
      Single.error(GeeTestPhoneAuthGetLoginTokenFailed(null, "empty token"))
    else
      Single.just(tokenRet)
  }

}

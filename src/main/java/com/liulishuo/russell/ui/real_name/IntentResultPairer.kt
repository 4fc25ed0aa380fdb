/*
 * An RxJava Function that pairs every incoming Intent with the one Either result fixed at
 * construction, so a stream of intents becomes a stream of (result, intent) pairs.
 */
package com.liulishuo.russell.ui.real_name

import android.content.Intent
import com.liulishuo.russell.AuthenticationResult
import com.liulishuo.russell.internal.Either
import kotlin.Pair

internal class IntentResultPairer<T,R>(
  val result: Either<BindMobileResult, AuthenticationResult>
):io.reactivex.functions.Function<Intent,Pair<Either<BindMobileResult, AuthenticationResult>,Intent>>{
  override fun apply(it: Intent): Pair<Either<BindMobileResult, AuthenticationResult>, Intent> = result to it
}

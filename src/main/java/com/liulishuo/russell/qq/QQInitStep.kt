/*
 * Turns a QQ app id into a Tencent handle. It wraps the id and the Android context in a
 * TencentInit and hands that to tencentOf, whose Either result goes straight to the callback.
 */
package com.liulishuo.russell.qq

import android.content.Context
import com.liulishuo.russell.AuthContext
import com.liulishuo.russell.AuthMarker
import com.liulishuo.russell.StepProcessor
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.disposed
import com.tencent.tauth.Tencent

object QQInitStep : StepProcessor<String, Tencent>() {
  object InitDescriptor : AuthMarker

  private val DESCRIPTOR = InitDescriptor

  override val tag: AuthMarker = DESCRIPTOR

  override fun AuthContext.invoke(
    input: String,
    android: Context,
    callback: (Either<Throwable, Tencent>) -> Unit
  ): () -> Unit {
    callback.invoke(tencentOf(TencentInit(input, android)))

    return disposed
  }
}

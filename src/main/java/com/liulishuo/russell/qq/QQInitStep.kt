package com.liulishuo.russell.qq

import android.content.Context
import com.liulishuo.russell.AuthContext
import com.liulishuo.russell.AuthMarker
import com.liulishuo.russell.StepProcessor
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.disposed
import sc.c_2

/**
 * Turns an app id into the handle that CheckQQSDKStep and QQAuthorize take as input.
 */
object QQInitStep : StepProcessor<String, c_2>() {
  object InitDescriptor : AuthMarker

  private val DESCRIPTOR = InitDescriptor

  override fun `tag$auth`() = DESCRIPTOR

  override fun AuthContext.invoke(
    input: String,
    android: Context,
    callback: (Either<Throwable, c_2>) -> Unit
  ): () -> Unit {
    // Success or failure goes to the callback in a single synchronous call.
    callback.invoke(TencentInit(input, android).tryCreateTencent())

    return disposed
  }
}

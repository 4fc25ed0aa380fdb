/*
 * Wraps a processor function, which takes an input envelope, auth context and Android context,
 * reports an error or result envelope through a callback, and returns a cancel function.
 */
package com.liulishuo.russell

import android.content.Context
import com.liulishuo.russell.internal.Either

interface AuthProcessor<A, B> {
  val processor: (Envelope<A>, AuthContext, Context, (Either<Throwable, Envelope<B>>) -> Unit) -> () -> Unit

  companion object {
    fun <A, B> create(processor: (Envelope<A>, AuthContext, Context, (Either<Throwable, Envelope<B>>) -> Unit) -> () -> Unit): AuthProcessor<A, B> {
      return object : AuthProcessor<A, B> {
        override val processor = processor
      }
    }
  }
}

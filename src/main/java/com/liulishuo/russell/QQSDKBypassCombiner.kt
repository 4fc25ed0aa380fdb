/*
 * Passes the QQAuthorize from its input straight to the callback as a Right, without calling the
 * Tencent SDK, and the context and AuthContext go unused.
 */
package com.liulishuo.russell

import android.content.Context
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Right
import com.liulishuo.russell.internal.disposed
import com.liulishuo.russell.qq.QQAuthorize
import com.tencent.tauth.Tencent

object QQSDKBypassCombiner : (AuthContext, Pair<Tencent, QQAuthorize>, Context, (Either<Throwable, QQAuthorize>) -> Unit) -> () -> Unit {
    override fun invoke(
        s: AuthContext,
        input: Pair<Tencent, QQAuthorize>,
        ctx: Context,
        cb: (Either<Throwable, QQAuthorize>) -> Unit
    ): () -> Unit {
        // The Tencent half of the pair is ignored.
        val (_, authorize) = input
        cb(Right(authorize))

        // Nothing is pending after the synchronous callback, so disposed is returned.
        return disposed
    }
}

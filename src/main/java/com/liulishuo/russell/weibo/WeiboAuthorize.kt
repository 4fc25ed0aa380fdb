/*
 * Runs Weibo authorization for an activity and delivers either a token or an error, once. It
 * subscribes to WeiboHandler's shared result channel, checks SDK init, starts authorization on a
 * handler from the current provider and then releases that handler. A result arriving through the
 * channel, or an exception thrown along the way, goes to the callback.
 */
package com.liulishuo.russell.weibo

import android.app.Activity
import android.content.Context
import com.liulishuo.russell.AuthContext
import com.liulishuo.russell.AuthMarker
import com.liulishuo.russell.StepProcessor
import com.liulishuo.russell.internal.DisposableList
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.sina.weibo.sdk.WbSdk

object WeiboAuthorize : StepProcessor<Activity, WeiboOAuthToken>() {
    object Key : AuthMarker

    override val tag: AuthMarker = Key

    override fun AuthContext.invoke(
        input: Activity,
        android: Context,
        callback: (Either<Throwable, WeiboOAuthToken>) -> Unit
    ): () -> Unit {
        val disposable = DisposableList()

        // Drop any result left from an earlier authorization before subscribing.
        WeiboHandler.resultChannel.value = null

        // Only the first non-null result goes to the callback; the subscription is then disposed
        // and the channel cleared, so a later run does not see this result.
        disposable.add(WeiboHandler.resultChannel.pipe.subscribe {
            if (!disposable.isDisposed && it != null) {
                callback(it)
                disposable.dispose()
                WeiboHandler.resultChannel.value = null
            }
        })

        // Any exception here, including one from checkInit, is reported through the callback.
        try {
            WbSdk.checkInit()

            val weiboHandler = WeiboHandlerProvider.provider.getHandler(input)
            try {
                weiboHandler.authorize(null)
            } finally {
                // The handler is released even when authorize throws.
                weiboHandler.release()
            }
        } catch (e: Exception) {
            if (!disposable.isDisposed) {
                callback(Left(e))
                disposable.dispose()
            }
        }

        // Once this is disposed, the subscriber no longer calls back.
        return disposable
    }
}

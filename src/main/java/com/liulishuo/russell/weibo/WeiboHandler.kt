/*
 * SsoHandler subclass that routes every Weibo SDK auth outcome into one result channel shared by
 * all instances. Each authorize entry point installs ChannelAuthListener, combined with any caller
 * listener. authorizeCallBack falls back to the same listener, so WeiboAuthorize can read the
 * outcome from the channel.
 */
package com.liulishuo.russell.weibo

import android.app.Activity
import android.content.Intent
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right
import com.liulishuo.russell.internal.SyncState
import com.sina.weibo.sdk.auth.Oauth2AccessToken
import com.sina.weibo.sdk.auth.WbAuthListener
import com.sina.weibo.sdk.auth.WbConnectErrorMessage
import com.sina.weibo.sdk.auth.sso.SsoHandler

class WeiboHandler(activity: Activity, private val from: WeiboHandlerProvider) :
    SsoHandler(activity) {
    companion object {
        /**
         * Null means no pending result; the reader in WeiboAuthorize clears it after consuming a
         * value.
         */
        val resultChannel = SyncState<Either<Throwable, WeiboOAuthToken>?>(null)
    }

    /**
     * Maps cancel to WbCancelled, success to a frozen token and failure to WbConnectError, each
     * wrapped in an Either.
     */
    private object ChannelAuthListener : WbAuthListener {
        override fun cancel() {
            resultChannel.value = Left(WbCancelled.INSTANCE)
        }

        override fun onSuccess(token: Oauth2AccessToken) {
            resultChannel.value = Right(token.freeze())
        }

        override fun onFailure(error: WbConnectErrorMessage) {
            resultChannel.value = Left(WbConnectError(error))
        }
    }

    override fun authorize(listener: WbAuthListener?) {
        // With no caller listener the channel listener is used alone; the two methods below follow
        // the same pattern.
        val chAuthListener = listener?.let {
            combine(ChannelAuthListener, it)
        } ?: ChannelAuthListener

        super.authorize(chAuthListener)
    }

    override fun authorizeClientSso(listener: WbAuthListener?) {
        val chAuthListener = listener?.let {
            combine(ChannelAuthListener, it)
        } ?: ChannelAuthListener

        super.authorizeClientSso(chAuthListener)
    }

    override fun authorizeWeb(listener: WbAuthListener?) {
        val chAuthListener = listener?.let {
            combine(ChannelAuthListener, it)
        } ?: ChannelAuthListener

        super.authorizeWeb(chAuthListener)
    }

    override fun authorizeCallBack(requestCode: Int, resultCode: Int, data: Intent?) {
        // Falls back to the channel listener; exceptions from the SDK are only logged.
        try {
            // The channel listener is set only when no listener is already present, so this
            // callback's result still reaches the channel.
            authListener = authListener ?: ChannelAuthListener
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            super.authorizeCallBack(requestCode, resultCode, data)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun release() {
        // Hands this handler back to the provider it came from.
        from.release(this)
    }
}

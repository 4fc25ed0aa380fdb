/*
 * Turns OneLogin's token callback into a Single. Each subscription makes one requestToken call,
 * and the listener turns the JSON reply into a TokenResult or a
 * GeeTestPhoneAuthGetLoginTokenFailed error. Replies that arrive after the emitter is disposed are
 * dropped.
 */
package com.liulishuo.russell.ui.phone_auth.ali

import com.geetest.onelogin.OneLoginHelper
import com.geetest.onelogin.listener.AbstractOneLoginListener
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import org.json.JSONObject

internal object RequestTokenOnSubscribe : SingleOnSubscribe<TokenResult> {

    override fun subscribe(emitter: SingleEmitter<TokenResult>) {
        OneLoginHelper.with().requestToken(TokenResultListener(emitter))
    }

    private class TokenResultListener(
        private val emitter: SingleEmitter<TokenResult>
    ) : AbstractOneLoginListener() {
        override fun onResult(tokenRet: JSONObject?) {
            try {
                // A null reply, or any status other than 200, takes the failure branch, with
                // errorCode as the code and metadata as the message.
                if (tokenRet?.optInt("status") == 200) {
                    if (!emitter.isDisposed) {
                        val token = tokenRet.optString("token")
                        // Unlike the optString calls, getString throws when process_id is missing.
                        val processId = tokenRet.getString("process_id")
                        val authCode = tokenRet.optString("authcode")
                        // A 200 reply with an empty or absent token still fails, and the raw JSON
                        // goes into the message.
                        if (!token.isNullOrEmpty()) {
                            emitter.onSuccess(TokenResult().apply {
                                this.token = token
                                this.authCode = authCode
                                this.processId = processId
                            })
                        } else {
                            emitter.onError(
                                GeeTestPhoneAuthGetLoginTokenFailed(
                                    null,
                                    "malformed TokenRet:[$tokenRet]"
                                )
                            )
                        }
                    }
                } else {
                    if (!emitter.isDisposed) {
                        emitter.onError(
                            GeeTestPhoneAuthGetLoginTokenFailed(
                                TokenResult().also {
                                    it.code = tokenRet?.optString("errorCode")
                                },
                                tokenRet?.optString("metadata")
                            )
                        )
                    }
                }
            } catch (e: Exception) {
                // Any exception while reading the reply, such as a missing process_id, becomes an
                // error carrying the exception's message.
                e.printStackTrace()
                if (!emitter.isDisposed) {
                    emitter.onError(
                        GeeTestPhoneAuthGetLoginTokenFailed(
                            null,
                            e.message
                        )
                    )
                }
            }
        }
    }
}

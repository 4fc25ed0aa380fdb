/*
 * Attaches the current user's access token to each request. On a 401, or when forceRefresh is set,
 * it may refresh the token under a lock shared by all instances and then retry the request with
 * the new token. A successful refresh is saved, passed to ApiFactory.syncUser, emitted on
 * refreshSubject and posted to EventBus; a failed one clears the user. A response that is still
 * 401 at the end is recorded and published as NetUnAuth.
 */
package com.liulishuo.net.api

import app.user.UserHelper2
import app.analytics.UmsManager
import android.annotation.SuppressLint
import network.ApiFactory
import api.TokenApi
import com.liulishuo.model.user.User
import com.liulishuo.net.model.NetUnAuth
import com.liulishuo.net.model.RefreshTokenRequestModel
import io.reactivex.subjects.PublishSubject
import java.io.IOException
import app.netlog.NetLog
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import org.greenrobot.eventbus.EventBus
import schedulers.MainScheduler
import user.UserHolder

class TokenInterceptor : Interceptor {

    companion object TokenInterceptorCompanion {
        val refreshSubject = PublishSubject.create<String>()
        private val lock = Any()

        /**
         * Subscribing with a two-argument handler delivers a failure to that handler instead of
         * raising it as an undelivered error.
         */
        @SuppressLint("CheckResult")
        fun subscribeTokenErrors() {
            ApiFactory.getMainApi().createRxService(TokenApi::class.java)
                    .refreshTokenRx()
                    .observeOn(MainScheduler.mainThread())
                    .subscribe { result, e -> ignoreError(result, e) }
        }

        private fun ignoreError(result: Any?, e: Throwable?) {

        }
    }

    private var forceRefresh: Boolean = false
    var user: User? = null

    /**
     * Removing the header first leaves exactly one Authorization header: the token abc gives
     * "Bearer abc".
     */
    private fun withBearerToken(request: Request, token: String): Request {
        return request
                .newBuilder()
                .removeHeader("Authorization")
                .addHeader("Authorization", "Bearer "+token)
                .build()
    }

    /**
     * Runs on the calling thread inside the lock, so other requests that hit a 401 wait for it. It
     * needs both tokens to be non-empty. Otherwise, or on any exception, refreshResult stays false
     * and the user is cleared.
     */
    private fun refreshToken(request: Request) {
        var refreshResult = false
        try {
            NetLog.logDebug(
                    "LCTokenInterceptor", "refreshToken start url is %s", request.url()
            )
            val user = this.user
            if (user != null && user.accessToken.isNotEmpty() && user.refreshToken.isNotEmpty()) {
                val caller = RefreshTokenRequestModel(user.accessToken, user.refreshToken)
                // The CommonType service returns the new token pair directly, so the result is
                // used at once.
                val updatedUserToken = ApiFactory.getCommonApi().buildService(
                        TokenApi::class.java,
                        TokenApi.getBaseUrl(),
                        ApiExecutionType.CommonType
                ).refreshToken(caller)
                user.accessToken = updatedUserToken.authenticationResult.accessToken
                user.refreshToken = updatedUserToken.authenticationResult.refreshToken
                NetLog.logDebug(
                        "LCTokenInterceptor", "refreshToken success"
                )
                UserHelper2.saveUser(user)
                ApiFactory.syncUser(user)
                refreshSubject.onNext(user.accessToken)
                EventBus.getDefault().post(UserHolder(user))
                refreshResult = true
            }
        } catch (e: Exception) {
            NetLog.logError("LCTokenInterceptor", e, "refreshToken exception")
        } finally {
            NetLog.logDebug(
                    "LCTokenInterceptor", "refreshToken end url is ${request.url()}"
            )
        }
        // Without a usable token the stored user is reset
        if (!refreshResult) {
            this.user = null
            UserHelper2.saveUser(User())
        }
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val oldToken = user?.accessToken
        var request: Request = chain.request()

        if (oldToken.isNullOrEmpty()) {
            // Without a token, the request is sent as it came.
            request = request.newBuilder().build()
        } else {
            request = withBearerToken(request, oldToken)
        }

        var response = chain.proceed(request)


        if (response.code() == 401 || forceRefresh) {
            // Suppose two requests sent with token A both get a 401. The first refreshes the token
            // to B. The second then finds B, skips the refresh and just retries with B.
            synchronized(lock){
                // Only the first caller with the stale token refreshes it
                if (!oldToken.isNullOrEmpty() && oldToken == user?.accessToken) {
                    refreshToken(request)
                }
                val userToken = user?.accessToken
                // A cleared or missing user leaves the original 401 response in place, and the
                // check below then reports it.
                if (userToken.isNullOrEmpty()) {
                    NetLog.logDebug("LCTokenInterceptor", "refreshToken empty ,return 401 response")
                } else {
                    // The first response is closed before the retry so that its connection is
                    // released.
                    response.close()

                    NetLog.logDebug("LCTokenInterceptor", "refreshToken resend request url is: ${request.url()}")
                    request = withBearerToken(request, user?.accessToken!!)
                    response = chain.proceed(request)
                    forceRefresh = false
                    NetLog.logDebug("LCTokenInterceptor", "refreshToken resend response url is: ${request.url()}, response code is: ${response.code()}")

                }
            }
        }
        // Reached with a 401 when no new token was available, or when the retry itself was
        // rejected.
        if(response.code() == 401) {
            UmsManager.recordAction("token_refresh_failed")
            ApiFactory.getMainApi().unAuthSubject.onNext(NetUnAuth(response.code()))
        }
        return response
    }
}

/*
 * Watches the responses passed to it and fires the 401 reporter whenever a response has status
 * code 401.
 */
package com.liulishuo.russell.okhttp3

import kotlin.jvm.internal.Ref
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

internal class ForEachResponseLambda(
        private val authInterceptor: AuthInterceptor,
        private val chain: Interceptor.Chain,
        private val request: Request,
        private val ref: Ref.ObjectRef<*>,
        private val doSyncRefreshToken: DoSyncRefreshTokenBlock,
        private val report401: Report401Block) :
        (Response) -> Unit {

    override fun invoke(resp: Response) {
        if (resp.code() == 401) {
            // Repeated 401s are harmless here, because the reporter's shared flag lets only the
            // first call through.
            report401()
        }
    }

}

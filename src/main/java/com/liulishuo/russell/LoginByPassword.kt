/*
 * Logs a user in with a uid and password by POSTing to the auth service's initiate-auth path and
 * turning the reply into a MaybeAuthenticationResult. LoginByPasswordStep sends one request built
 * by LoginParamsMapper and passes the raw AuthResponse to its callback. The companion factory
 * chains that step with AuthResponseNarrowing, so callers get an Envelope-wrapped result. Each
 * call returns a DisposableList as its Cancel, and once that list is disposed any late network
 * result is dropped.
 */
package com.liulishuo.russell

import android.content.Context
import androidx.annotation.Keep
import com.liulishuo.russell.internal.DisposableList
import com.liulishuo.russell.internal.Either
import app.russell.request.RequestExecutor

internal data class LoginByPassword(val uid: String, val pwd: String) {
    @Keep
    data class PwdParams(
            val uid: String,
            val pwd: String,
            val timestampSec: Int,
            val sig: String)
    @Keep
    class Params(val pwdParams: PwdParams, base: RussellRequest)
        : RussellRequest.Impl(base) {
        val authFlow = "LOGIN_BY_PWD"
    }

    object LoginByPasswordStep : StepProcessor<LoginByPassword, AuthResponse>() {

        val apiPath = AuthPaths.INSTANCE.initiateAuthPath
        override val tag: Step = LoginByPasswordDescriptor

        override fun AuthContext.invoke(
                input: LoginByPassword,
                context: Context,
                callback: Callback<Either<Throwable, AuthResponse>>): Cancel {
            val authContext = this

            val apiPath = LoginByPasswordStep.apiPath
            val params = LoginParamsMapper.toLoginParams(authContext, input, context)
            val headers = emptyMap<String, String>()

            // The returned list doubles as the Cancel: the network call's handle goes into it, so
            // cancelling reaches the request, and the isDisposed check below stops a result that
            // lands after cancellation from reaching the callback.
            return DisposableList().apply {
                addOrDispose(
                    authContext.network.execute(
                            RequestExecutor.Params("POST",
                                                   "${authContext.baseURL}$apiPath",
                                                   emptyMap(),
                                                   headers,
                                                   params,
                                                   AuthResponse::class.java), context) {
                        // results arriving after disposal are dropped
                        if (!isDisposed) {
                            callback(it)
                        }
                    })
            }
        }
    }

    object LoginByPasswordDescriptor : Step {
        override fun toString(): String {
            // Yields text such as "StepProcessor for LOGIN_BY_PWD at " followed by the
            // initiate-auth path, naming the endpoint the step calls.
            return "StepProcessor for LOGIN_BY_PWD at ${LoginByPasswordStep.apiPath}"
        }
    }

    /**
     * Because the companion is itself a Function4, it can be invoked as LoginByPassword(envelope,
     * authContext, context, callback); it takes and yields Envelope values, while the step works
     * on bare LoginByPassword and AuthResponse.
     */
    companion object LoginByPasswordFactory :
            Function4<Envelope<LoginByPassword>,
                    AuthContext,
                    Context,
                    Callback<Either<Throwable, Envelope<MaybeAuthenticationResult>>>,
                    Cancel> {

        /**
         * Created once, when the companion is first initialised, and shared by every invoke.
         */
        private val processor = LoginByPasswordProcessor("LoginByPassword")

        class LoginByPasswordProcessor(override val tag: String):
                ProcessorBuilder<LoginByPassword, MaybeAuthenticationResult> {

            override fun build(): Function4<Envelope<LoginByPassword>,
                    AuthContext,
                    Context,
                    Callback<Either<Throwable, Envelope<MaybeAuthenticationResult>>>,
                    Cancel> {
                // the request step, followed by narrowing its AuthResponse
                return ProcessorOps.identity(LoginByPassword.LoginByPasswordStep) rflatMap AuthResponseNarrowing
            }
        }

        override fun invoke(input: Envelope<LoginByPassword>,
                            authContext: AuthContext,
                            context: Context,
                            callback: Callback<Either<Throwable, Envelope<MaybeAuthenticationResult>>>):
                Cancel = processor.invoke(input, authContext, context, callback)
    }
}

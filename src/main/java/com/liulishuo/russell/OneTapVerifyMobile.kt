/*
 * Verifies a phone number through a one-tap provider by POSTing the session, the provider's
 * oneTapParams map and a base RussellRequest to the set-password path. OneTapVerifyMobileStep
 * issues the request and passes the raw AuthResponse on. The companion chains it with
 * AuthResponseNarrowing to produce an Envelope of MaybeAuthenticationResult. isSignup defaults to
 * true and is used only to build the base request.
 */
package com.liulishuo.russell

import android.content.Context
import androidx.annotation.Keep
import com.liulishuo.russell.internal.DisposableList
import com.liulishuo.russell.internal.Either
import app.russell.request.RequestExecutor

internal data class OneTapVerifyMobile(
        val session: String,
        val provider: OneTapParams,
        val isSignup: Boolean = true) {

    @Keep
    class Params(val session: String,
                 val oneTapParams: Map<String, Any>,
                 base: RussellRequest): RussellRequest.Impl(base) {
        val challengeType = "ONETAP_VERIFY_MOBILE"
    }

    object OneTapVerifyMobileStep : StepProcessor<OneTapVerifyMobile, AuthResponse>(), Step {

        /**
         * The object implements Step itself, so it serves as its own tag, and its toString names
         * it in place of a separate descriptor object.
         */
        override val tag = this

        override fun toString(): String {
            return "Descriptor for OneTapVerifyMobile"
        }

        override fun AuthContext.invoke(
                input: OneTapVerifyMobile,
                context: Context,
                callback: Callback<Either<Throwable, AuthResponse>>): Cancel {
            val authContext = this

            val apiPath = AuthPaths.INSTANCE.setPasswordPath
            // The provider map is fetched on each invoke, and the base request takes its signup
            // flag from input.isSignup.
            val params = Params(input.session,
                                input.provider.oneTapParams(),
                                authContext.RussellRequest(input.isSignup, context))
            val headers = emptyMap<String, String>()

            // As with the password login, this list is the Cancel handed back: disposing it
            // reaches the network handle registered in it and makes the callback ignore late
            // results.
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


    /**
     * Callable as OneTapVerifyMobile(envelope, authContext, context, callback); the composed
     * processor is built once at companion initialisation, and each invoke forwards to it.
     */
    companion object OneTapVerifyMobileFactory:
            Function4<
                    Envelope<OneTapVerifyMobile>,
                    AuthContext,
                    Context,
                    Callback<Either<Throwable, Envelope<MaybeAuthenticationResult>>>,
                    Cancel> {


        // the request step, followed by narrowing its AuthResponse
        private val processor: Function4<
                Envelope<OneTapVerifyMobile>,
                AuthContext,
                Context,
                Callback<Either<Throwable, Envelope<MaybeAuthenticationResult>>>,
                Cancel> =
                ProcessorOps.identity(OneTapVerifyMobileStep) rflatMap AuthResponseNarrowing

        override fun invoke(
                input: Envelope<OneTapVerifyMobile>,
                authContext: AuthContext,
                context: Context,
                callback: Callback<
                        Either<Throwable,
                                Envelope<MaybeAuthenticationResult>>>): Cancel {

            return processor.invoke(input, authContext, context, callback)
        }
    }
}

/*
 * Builds a processor that takes a verification code as input and combines it with the stored
 * mobile, sign-up flag and session into a RespondSms request, which is then sent through the
 * RespondSms step. If the request cannot be built, the error is reported to the callback with the
 * envelope's descriptors and nothing is sent. The step's AuthResponse then goes through
 * materialize and rflatMap into AuthenticationOrThrowProcessor to become an AuthenticationResult.
 */
package com.liulishuo.russell

import android.content.Context
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right
import com.liulishuo.russell.internal.disposed

/**
 * tag is supplied by the caller; RespondSMSWithoutCode passes "verify_sms_code".
 */
internal class RespondSMSWithoutCodeLabeled(
    override val tag: String,
    private val mobile: String,
    private val isSignup: Boolean,
    private val session: String
) : ProcessorBuilder<String, AuthenticationResult> {
    override fun build(): (Envelope<String>, AuthContext, Context, (Either<Throwable, Envelope<AuthenticationResult>>) -> Unit) -> () -> Unit {
        val respond = ProcessorOps.identity(RespondSms)
        // Turns the incoming verification code into a RespondSms request; failures to build it
        // are reported through the callback instead of being sent.
        return ProcessorOps.identity({ envelope: Envelope<String>, authContext: AuthContext, android: Context,
                                       callback: (Either<Throwable, Envelope<AuthResponse>>) -> Unit ->
            val fail: (Either<Throwable, Envelope<AuthResponse>>) -> () -> Unit = {
                callback(it)
                disposed
            }
            val result: Either<Throwable, RespondSms> = try {
                Right(RespondSms(mobile, isSignup, session, envelope.result))
            } catch (e: Throwable) {
                Left(e)
            }
            // A construction error becomes a ProcessorException carrying envelope.descriptors, and
            // a success passes through unchanged.
            val mapped = when (result) {
                is Right -> result
                is Left -> Left(ProcessorException(result.value, envelope.descriptors))
            }
            // Only a built request reaches respond. On the failure path, fail invokes the callback
            // at once and returns disposed, since there is no request to cancel.
            when (mapped) {
                is Left -> fail(Left(mapped.value))
                is Right -> respond(envelope.withResult(mapped.value), authContext, android, callback)
            }
        }).materialize()
            .rflatMap(AuthenticationOrThrowProcessor)
    }
}

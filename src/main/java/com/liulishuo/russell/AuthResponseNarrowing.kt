/*
 * A pipeline step that turns a verified AuthResponse into a MaybeAuthenticationResult. The step
 * finishes synchronously: it calls the callback once with the outcome and returns disposed. A
 * response that asks for a challenge is reported as a successful VerifyMobile value instead of a
 * failure. Without a challenge, the authenticationResult is wrapped in Success together with
 * challengeInfo.
 */
package com.liulishuo.russell

import android.content.Context
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right
import com.liulishuo.russell.internal.disposed
import app.russell.request.verify

internal object AuthResponseNarrowing : StepProcessor<AuthResponse, MaybeAuthenticationResult>(), Step {

    override operator fun AuthContext.invoke(
        input: AuthResponse,
        android: Context,
        callback: (Either<Throwable, MaybeAuthenticationResult>) -> Unit
    ): () -> Unit {
        // A Left from verify() is passed to the callback as it is.
        val result = when (val verified = input.verify()) {
            is Left -> verified
            is Right -> {
                val authResponse = verified.value
                // verify the response body
                val authchallengeType = authResponse.challengeType != null
                        && !authResponse.session.isNullOrBlank()
                // Only non-null is required of challengeType, so challengeType "" with session "s"
                // still gives VerifyMobile, unlike narrow(), which needs a non-blank type. The two
                // trailing nulls fill VerifyMobile's remaining fields.
                if (authchallengeType) {
                    // there is an authentication challenge
                    Right(
                        MaybeAuthenticationResult.VerifyMobile(
                            authResponse.session,
                            authResponse.challengeInfo,
                            authResponse.challengeType,
                            null,
                            null
                        )
                    )
                } else {
                    val authchallengeType = !authResponse.challengeType.isNullOrBlank()
                            && !authResponse.session.isNullOrBlank()

                    if (authchallengeType) {
                        // there is an authentication challenge
                        Left(
                            RequestAuthenticationChallenge(
                                authResponse.challengeType,
                                authResponse.session,
                                authResponse.challengeParams
                            )
                        )
                    } else {
                        // When authenticationResult is missing, the Left carries an
                        // IllegalStateException whose message includes the whole input. Its Left
                        // passes through unchanged.
                        val authenticated = authResponse.authenticationResult?.let { Right(AuthenticationResult(it)) }
                            ?: Left(IllegalStateException("Malformed AuthResponse $input"))
                        when (authenticated) {
                            is Right -> Right(MaybeAuthenticationResult.Success(authenticated.value, authResponse.challengeInfo))
                            is Left -> authenticated
                        }
                    }
                }
            }
        }
        // The callback runs inside invoke, before it returns, so the caller has the result before
        // it gets the cancel handle.
        callback(result)
        // All work is done by now, so the returned handle has nothing left to cancel.
        return disposed
    }

    /**
     * The object acts as its own Step tag.
     */
    override val tag: Step
        get() = this

    override fun toString(): String {
        return "AuthResponseNarrowing"
    }
}

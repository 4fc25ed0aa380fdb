/*
 * Turns a raw AuthResponse into either a finished AuthenticationResult or a failure. A Left from
 * verify() is returned unchanged. A response carrying both a non-blank challengeType and a
 * non-blank session becomes a Left RequestAuthenticationChallenge. Otherwise authenticationResult
 * is wrapped in Right, and if it is missing the result is a Left IllegalStateException.
 */
package com.liulishuo.russell

import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right
import app.russell.request.verify

@PublishedApi
internal fun AuthResponse.narrow(): Either<Throwable, AuthenticationResult> {
    return when (val verified = this.verify()) {
        is Left -> verified
        is Right -> {
            val authResponse = verified.value
            // verify the response body
            val authchallengeType = !authResponse.challengeType.isNullOrBlank()
                    && !authResponse.session.isNullOrBlank()

            // For example, challengeType "" with session "s" is not a challenge here, so the code
            // falls through to authenticationResult.
            if (authchallengeType) {
                // there is an authentication challenge
                Left(
                    RequestAuthenticationChallenge(
                        authResponse.challengeType,
                        authResponse.session,
                        authResponse.challengeParams
                    )
                )
            } else authResponse.authenticationResult?.let { Right(AuthenticationResult(it)) }
                ?: Left(IllegalStateException("Malformed AuthResponse $this"))
        }
    }
}

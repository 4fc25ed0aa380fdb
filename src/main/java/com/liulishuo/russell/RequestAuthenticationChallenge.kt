package com.liulishuo.russell

/**
 * Request an authentication challenge.
 */
data class RequestAuthenticationChallenge(
    /**
     * Type of the challenge
     */
    val challengeType: String,
    val session: String,
    /**
     * Parameters for requesting the challenge
     */
    val challengeParams: Map<String, Any>?,
) : Exception()

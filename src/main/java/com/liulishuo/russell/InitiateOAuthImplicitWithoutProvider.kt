/*
 * Holds the fields for starting an implicit OAuth sign-in without a provider, with value equality
 * over all four fields written by hand.
 */
package com.liulishuo.russell

class InitiateOAuthImplicitWithoutProvider(
    val appId: String,
    val accessToken: String,
    val uid: String,
    val signup: Boolean
){
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InitiateOAuthImplicitWithoutProvider) return false

        if (appId != other.appId) return false
        if (accessToken != other.accessToken) return false
        if (uid != other.uid) return false
        if (signup != other.signup) return false

        return true
    }

    override fun hashCode(): Int {
        var result = appId.hashCode()
        result = 31 * result + accessToken.hashCode()
        result = 31 * result + uid.hashCode()
        // The flag maps to 1 or 0, so two objects that differ only in signup get different hashes.
        result = 31 * result + (if (signup) 1 else 0)
        return result
    }

    override fun toString(): String {
        // The text labels the signup field as isSignup.
        return "InitiateOAuthImplicitWithoutProvider(appId=$appId, accessToken=$accessToken, uid=$uid, isSignup=$signup)"
    }

}

/*
 * A RequestVerificationCode built with an empty string, EmptyTokenApi and false. Its email is a
 * val fixed at null, and token can be set only from inside the class. Equality, hashing and
 * toString all use email, token and isSignup.
 */
package com.liulishuo.russell

class BindEmailCode protected constructor(
) : RequestVerificationCode("", RequestVerificationCode.VerificationApi.TokenApi.EmptyTokenApi, false){
    private val email: String? = null
    var token: String? = null
        private set
    override val isSignup: Boolean = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BindEmailCode) return false
        if (email != other.email) return false
        if (token != other.token) return false
        if (isSignup != other.isSignup) return false
        return true
    }

    override fun hashCode(): Int {
        // Kotlin's nullable hashCode gives 0 for null. With everything null and isSignup false,
        // the result is 0 → 0·31+0 → 0·31+0 = 0.
        var result = email.hashCode() ?: 0
        result = 31 * result + (token.hashCode() ?: 0)
        result = 31 * result + (if (isSignup) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "BindEmailCode(email=$email, token=$token, isSignup=$isSignup)"
    }
}

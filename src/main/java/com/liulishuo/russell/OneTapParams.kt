/*
 * A sealed family of one-tap login parameters. The private constructor leaves subclassing to
 * nested types. Geetest carries a token, a process id and an optional authCode.
 */
package com.liulishuo.russell

sealed class OneTapParams private constructor() {

    class Geetest(val token: String, val processId: String, val authCode: String?) : OneTapParams() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Geetest) return false
            if (token != other.token) return false
            if (processId != other.processId) return false
            if (authCode != other.authCode) return false
            return true
        }

        override fun hashCode(): Int {
            // The fields are combined as ((token·31)+processId)·31+authCode. A null authCode adds
            // 0, so it differs from any non-null code except by hash collision.
            var result = token.hashCode() ?: 0
            result = 31 * result + (processId.hashCode() ?: 0)
            result = 31 * result + (authCode.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Geetest(token=$token, processId=$processId, authCode=$authCode)"
        }
    }
}

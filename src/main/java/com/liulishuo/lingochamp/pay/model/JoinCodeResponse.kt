package com.liulishuo.lingochamp.pay.model

import q2.c_2

/**
 * Defaults to an empty list; equality compares list contents element by element.
 */
class JoinCodeResponse(@field:c_2("joinCodes") val joinCodes: List<JoinCode> = listOf()) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is JoinCodeResponse) return false

        if (joinCodes != other.joinCodes) return false

        return true
    }

    override fun hashCode(): Int {
        return joinCodes.hashCode()
    }

    override fun toString(): String {
        return "JoinCodeResponse(joinCodes=$joinCodes)"
    }
}

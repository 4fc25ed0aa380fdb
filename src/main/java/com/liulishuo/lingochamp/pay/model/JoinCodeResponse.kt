/*
 * Wraps the parsed list of join codes, empty by default, with equality and hashing delegated to
 * the list, so element order and each JoinCode's fields matter.
 */
package com.liulishuo.lingochamp.pay.model

import com.google.gson.annotations.SerializedName

class JoinCodeResponse(@field:SerializedName("joinCodes") val joinCodes: List<JoinCode> = listOf()) {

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

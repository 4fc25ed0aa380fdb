/*
 * Wraps a single code string, and equality, hashCode and toString all depend on that code alone.
 */
package com.liulishuo.russell

class BindParams(
    val code: String
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BindParams) return false
        if (code != other.code) return false
        return true
    }

    override fun hashCode(): Int {
        return code.hashCode() ?: 0
    }

    override fun toString(): String {
        return "BindParams(code=$code)"
    }
}

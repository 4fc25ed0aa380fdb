/*
 * Holds a token and a password, both mutable and null until set.
 */
package com.liulishuo.russell

data class SetPasswordParams(
    var token: String? = null,
    var password: String? = null
)

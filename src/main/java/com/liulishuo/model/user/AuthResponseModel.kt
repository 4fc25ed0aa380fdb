/*
 * Wraps the User returned under authenticationResult as a single-field data class.
 */
package com.liulishuo.model.user

data class AuthResponseModel(
        val authenticationResult: User
)

/*
 * Holds a status string and success flag plus a mutable uid, empty by default.
 */
package com.liulishuo.model.common

data class DateEventResponseModel(
    val status: String = "",

    val success: Boolean = false,

    var uid: String = ""
)

/*
 * Request body for starting, carrying only an unlimited flag that defaults to false.
 */
package com.liulishuo.lingochamp.pt.model

data class PTStartRequestModel(
    val unlimited: Boolean = false
)

/*
 * Holds one immutable long URL string and nothing else.
 */
package com.liulishuo.center.model

data class LinkSettingModel(
    val longUrl: String
)

/*
 * Pairs a tag id with a localized id, both defaulting to empty strings.
 */
package com.liulishuo.lingochamp.videocourse.model

data class TagModel (
    val id: String = "",
    val localizedId: String = ""
)

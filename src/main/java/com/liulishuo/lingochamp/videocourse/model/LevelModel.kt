/*
 * Holds a level's id and localized id, each defaulting to an empty string.
 */
package com.liulishuo.lingochamp.videocourse.model

data class LevelModel(
    val id: String = "",
    val localizedId: String = ""
)

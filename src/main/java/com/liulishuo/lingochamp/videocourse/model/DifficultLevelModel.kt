package com.liulishuo.lingochamp.videocourse.model

/**
 * 难度等级数据
 */
data class DifficultLevelModel(
    val id: String = "",
    val localizedId: String = ""
)

package com.liulishuo.flutter_center.model

/**
 * Fields are mutable. A rate of 1.0f is normal speed, and seekToMs is in milliseconds.
 */
data class PlayerPlayModel(
    var rate: Float = 1.0f,//播放倍率
    var url: String = "",//播放地址
    var seekToMs: Int = 0,//跳转位置
    var playError: Boolean = false,//播放失败标识
)

/*
 * Holds mutable share details of a video work: titles, duration, media URLs, ids and optional
 * author and publish info.
 */
package com.liulishuo.lingochamp.videocourse.model

/**
 * Plain class, so equality is by reference, and every property has a default.
 */
class LingoVideoWorkShareModel(
        var title: String = "",
        var localizedTitle: String = "",
        var videoDuration: Long = 0,
        var coverUrl: String = "",
        var videoWorkUrl: String = "",
        var vttUrl: String = "",
        var videoWorkId: String = "",
        var videoCourseId: String = "",
        var nickname: String? = null,
        var avatar: String? = null,
        var language: String? = null,
        var publishedAtSec: Long? = null
)

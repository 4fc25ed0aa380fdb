/*
 * Bundles a score, VTT and video links, a duration in seconds, optional metrics and a privacy
 * setting.
 */
package com.liulishuo.lingochamp.videocourse.model

import com.liulishuo.video_course.VideoWorkPrivacy

data class VideoWorkRequestModel(
        var score: Int,
        var vttUrl: String,
        var videoId: String,
        var videoUrl: String,
        var durationSec: Int,
        var matric: VideoWorkMatricModel?,
        var privacy: VideoWorkPrivacy
)

package com.liulishuo.lingochamp.videocourse.model

/**
 * Order asked of the video-course list (VideoListRequestModel.sort).
 */
enum class Sort {
    RANDOM
}

package com.liulishuo.lingochamp.videocourse.model

/**
 * Where recommended videos are shown; the recommendation endpoint takes it as its position.
 */
enum class RecommendPosition {
    GUESS_YOU_LIKE
}

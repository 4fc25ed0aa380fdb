package com.liulishuo.lingochamp.videocourse.model

/**
 * Kind of a discover-more entry; LINGO_VIDEO entries carry a video course.
 */
enum class DiscoverMoreType {
    UNKNOWN,
    LINGO_VIDEO
}

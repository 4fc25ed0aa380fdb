package com.liulishuo.lingochamp.videocourse.model

/**
 * Which part of the learn list is asked for: videos still being learned or finished ones.
 */
enum class LearnStatus {
    IN_PROGRESS,
    FINISHED
}

package com.liulishuo.lingochamp.videocourse.utils

/**
 * Where the dubbing screen is: loading the video, ready (video at hand), recording a line, or
 * merging the recorded lines into the dubbed video.
 */
enum class ProcessState {
    BUFFERING, BUFFERED, RECORDING, COMPOUNDING
}

/*
 * Holds the output video and vtt file paths, which are mutable and empty by default.
 */
package com.liulishuo.lingochamp.videocourse.model

data class MergeResultModel(
        var videoPath: String = "",
        var vttPath: String = ""
)

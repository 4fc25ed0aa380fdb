/*
 * Holds a single count, which stays 0 unless the caller supplies a value.
 */
package com.liulishuo.lingochamp.videocourse.model

data class VideoWorkVoteCountResponseModel(
        var count: Int = 0)

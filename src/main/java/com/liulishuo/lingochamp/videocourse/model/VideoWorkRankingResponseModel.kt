/*
 * Wraps one rank integer, which is 0 unless it is set.
 */
package com.liulishuo.lingochamp.videocourse.model

data class VideoWorkRankingResponseModel(
    var rank: Int = 0
)

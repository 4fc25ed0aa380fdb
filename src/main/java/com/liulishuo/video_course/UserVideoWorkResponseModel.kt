/*
 * One page of a user's video works, plus the total count.
 */
package com.liulishuo.video_course

data class UserVideoWorkResponseModel(
    val page: Int = 1,
    val total: Int = 0,
    val workVideos: List<VideoWorkInfoModel> = mutableListOf()
)

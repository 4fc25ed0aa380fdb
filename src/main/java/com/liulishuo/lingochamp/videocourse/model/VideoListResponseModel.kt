/*
 * One page of video courses, with its page number and total count.
 */
package com.liulishuo.lingochamp.videocourse.model

data class VideoListResponseModel(
    val page: Int,
    val total: Int,
    val videoCourses: List<VideoCourseItemModel> = emptyList()
)

/*
 * Holds hot video courses in a non-null list that defaults to empty.
 */
package com.liulishuo.lingochamp.videocourse.model

data class HotVideoResponseModel(
        val hotVideoCourses: List<VideoCourseItemModel> = emptyList()
)

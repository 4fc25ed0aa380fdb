/*
 * Wraps the course list; videoCourses may be null, not just empty.
 */
package com.liulishuo.lingochamp.videocourse.model

data class VideoCourseListResponseModel(var videoCourses: List<VideoCourseItemModel>?)

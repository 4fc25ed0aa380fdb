package com.liulishuo.flutter_center.model

//分享视频课程
data class ShareVideoCourseModel(
    val courseId: String?
)

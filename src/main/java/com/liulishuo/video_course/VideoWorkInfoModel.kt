/*
 * Groups a course's info, one of its video works, the author brief and an optional report into one
 * value.
 */
package com.liulishuo.video_course

import com.liulishuo.report.VideoCourseReportModel

data class VideoWorkInfoModel(
    val videoCourseInfo: VideoCourseInfoModel = VideoCourseInfoModel(),
    val videoWork: VideoCourseItemModel = VideoCourseItemModel(),
    val userBrief: UserBriefModel = UserBriefModel(),
    val workReportModel: VideoCourseReportModel? = null
)

package com.liulishuo.lingochamp.videocourse.utils

import com.liulishuo.center.helper.UserHelper
import com.liulishuo.report.VideoCourseReportModel
import com.liulishuo.video_course.LevelModel
import com.liulishuo.video_course.UserBriefModel
import com.liulishuo.video_course.VideoCourseInfoModel
import com.liulishuo.video_course.VideoCourseItemModel
import com.liulishuo.video_course.VideoWorkInfoModel
import com.liulishuo.video_course.VideoWorkPrivacy
import com.liulishuo.video_course.VideoWorkReportModel

object VideoWorkInfoBuilder {
  fun build(
    uploadInfo: VideoCourseReportModel,
    model: VideoWorkReportModel
  ): VideoWorkInfoModel {
    // The upload time goes from milliseconds to whole seconds as text (5999 gives "5"). A null
    // nick or avatar on the current user becomes "".
    return VideoWorkInfoModel(
      VideoCourseInfoModel(
        courseTitle = uploadInfo.localizedTitle,
        cover = uploadInfo.coverUrl,
        courseId = uploadInfo.courseId,
        level = LevelModel(
          levelId = uploadInfo.levelLocalizedId
        ),
        source = uploadInfo.source
      ),
      VideoCourseItemModel(
        id = uploadInfo.id,
        score = uploadInfo.score,
        dateTimeStr = (uploadInfo.uploadTimeMs / 1000).toString(),
        privacy = VideoWorkPrivacy.values().find {
          // The two privacy enums are matched by constant name. A name with no match becomes
          // PUBLIC.
          it.name == uploadInfo.privacy.name
        } ?: VideoWorkPrivacy.PUBLIC
      ),
      UserBriefModel(
        nick = UserHelper.getUser().nick ?: "",
        avatar = UserHelper.getUser().avatar ?: ""
      ),
      uploadInfo
    )
  }
}

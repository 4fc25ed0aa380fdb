/*
 * Assembles a VideoWorkInfoModel from an uploaded report by combining course info, the work item,
 * the current user's brief and the report itself. Values are copied field by field from
 * uploadInfo, with the upload time converted from milliseconds to seconds. Privacy is carried over
 * by enum name.
 */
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
    return VideoWorkInfoModel(
      VideoCourseInfoModel(
        localizedTitle = uploadInfo.localizedTitle,
        coverUrl = uploadInfo.coverUrl,
        id = uploadInfo.courseId,
        level = LevelModel(
          localizedId = uploadInfo.levelLocalizedId
        )
      ),
      VideoCourseItemModel(
        uploadWorkId = uploadInfo.id,
        score = uploadInfo.score,
        publishedAtSec = (uploadInfo.uploadTimeMs / 1000).toString(),
        privacy = VideoWorkPrivacy.values().find {
          // Privacy is matched by enum name across the two types, and a name with no match falls
          // back to PUBLIC.
          it.name == uploadInfo.privacy.name
        } ?: VideoWorkPrivacy.PUBLIC
      ),
      UserBriefModel(
        nickName = UserHelper.getUser().nick ?: "",
        avatar = UserHelper.getUser().avatar ?: ""
      ),
      uploadInfo
    )
  }
}

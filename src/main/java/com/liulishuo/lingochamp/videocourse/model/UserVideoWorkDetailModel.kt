/*
 * Wraps a single reassignable video work info, which has no default.
 */
package com.liulishuo.lingochamp.videocourse.model

import com.liulishuo.video_course.VideoWorkInfoModel

data class UserVideoWorkDetailModel (
    var videoWork: VideoWorkInfoModel
)

/*
 * Holds a page number (default 1), a total (default 0) and a list of video work infos (default
 * empty), all reassignable.
 */
package com.liulishuo.lingochamp.videocourse.model

import com.liulishuo.video_course.VideoWorkInfoModel

data class UserOtherVideoWorkResponseModel(
        var page: Int = 1,
        var total: Int = 0,
        var videoWorkInfos: List<VideoWorkInfoModel> = ArrayList()
)

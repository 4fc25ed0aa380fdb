/*
 * Tags a row with an Int type and carries an optional banner list and course, both null by
 * default.
 */
package com.liulishuo.lingochamp.videocourse.model

import com.liulishuo.banner.HomeBannerItemModel

data class HomeLingoVideoItemModel(
        val type: Int,
        val bannerList: List<HomeBannerItemModel>? = null,
        val forUVideoCourse: VideoCourseItemModel? = null
)

/*
 * Pairs an Int type tag with an optional VideoCourseItemModel that is null by default.
 */
package com.liulishuo.lingochamp.videocourse.model

data class ForuVideoItemModel(
        val type: Int,
        val videoItemModel: VideoCourseItemModel? = null
)

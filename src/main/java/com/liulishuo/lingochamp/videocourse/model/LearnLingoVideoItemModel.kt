/*
 * Tags a row with an Int type and carries an optional course and SelectorItem filter list, both
 * null by default.
 */
package com.liulishuo.lingochamp.videocourse.model

import selector.SelectorItem

data class LearnLingoVideoItemModel(
        val type: Int,
        val courseItem: VideoCourseItemModel? = null,
        val filterList: List<SelectorItem>? = null
)

/*
 * Pairs an integer type with an optional user course and an optional list of selectable states,
 * both null by default.
 */
package com.liulishuo.lingochamp.learn.model

import com.liulishuo.model.usercourse.UserCourseModel
import com.liulishuo.ui.widget.ItemSelectorView

data class LingoSpeakLearnItemModel(
        val type: Int,
        val courseModel: UserCourseModel? = null,
        val status: List<ItemSelectorView.Selectable>? = null
)

/*
 * Holds a category's icon, ids, topic name and state, defaulting to empty strings and
 * UNKNOWN_STATE.
 */
package com.liulishuo.lingochamp.videocourse.model

import com.liulishuo.video_course.content.State

data class CategoryModel(
    val iconUrl: String = "",
    val id: String = "",
    val localizedId: String = "",
    val state: State = State.UNKNOWN_STATE,
    val topicName: String = ""
)

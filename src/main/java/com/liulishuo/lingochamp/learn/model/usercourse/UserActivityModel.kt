/*
 * Room entity for table user_activity, keyed by activityResourceId, holding one activity's play
 * time, score, audio url and path, and its course, unit, lesson and episode ids.
 */
package com.liulishuo.lingochamp.learn.model.usercourse

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.liulishuo.lingochamp.EpisodeType

@Entity(tableName = "user_activity")
class UserActivityModel @Ignore constructor(
    @PrimaryKey
    var activityResourceId: String,
    var playedAt: Long = 0,
    var score: Int = 0,
    var audioUrl: String? = null,
    var audioPath: String? = null,
    var courseId: String? = null,
    var unitId: String? = null,
    var lessonId: String? = null,
    var episodeId: String,
    var episodeType: Int = EpisodeType.Enum.UNKNOWN.value
) {
    @Suppress("UNUSED")
    constructor() : this("", 0, 0, null, null, null, null, null, "", EpisodeType.Enum.UNKNOWN.value)
}

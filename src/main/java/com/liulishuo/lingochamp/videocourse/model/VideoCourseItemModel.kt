/*
 * Describes one video course entry, and every field has a non-null default, so a partly filled
 * instance is still usable.
 */
package com.liulishuo.lingochamp.videocourse.model

import com.liulishuo.video_course.content.State
import com.liulishuo.video_course.content.VideoCourse

data class VideoCourseItemModel(
  val channelCoverUrl:String = "",
  val coverUrl: String= "",
  val id: String = "",
  val level: LevelModel = LevelModel(),
  val localizedTitle: String = "",
  val playCount: Long = 0,
  val state: State = State.UNKNOWN_STATE,
  val suggestion: SuggestionModel = SuggestionModel(),
  val title: String = "",
  val videoDurationMs: Long = 0,
  val videoKind: VideoCourse.VideoSourceKind = VideoCourse.VideoSourceKind.UNKNOWN,
  val videoUrl: String = "",
  val youtubeVideoSource: YoutubeVideoSourceModel = YoutubeVideoSourceModel(),
  val category: CategoryModel = CategoryModel()
) {
  @Transient
  var playPosition:Long = 0
  @Transient var isPlayEnded = false
}

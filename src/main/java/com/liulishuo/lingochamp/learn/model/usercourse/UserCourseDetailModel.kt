/*
 * Holds a user's progress in one course: units with their finished lesson ids, episode states and
 * optional course content. Each query treats a null list as empty.
 */
package com.liulishuo.lingochamp.learn.model.usercourse

import com.liulishuo.model.course.CourseModel

data class UserCourseDetailModel(
        var courseId: String,
        var finished: Boolean,
        var units: List<UserUnitModel>?,
        var episodes: List<UserEpisodeModel>?,
        val course: CourseModel? = null
) {
    fun findEpisode(episodeId: String): UserEpisodeModel? {
        return episodes?.firstOrNull { it.episodeId == episodeId }
    }

    fun getFinishedLessonsCount(): Int {
        // Adds up finishedLessonIds sizes over all units, so units with 2 and 3 ids give 5, and
        // null units give 0.
        return units?.fold(0) { i, unitModel ->
            i + unitModel.finishedLessonIds.size
        } ?: 0
    }

    fun isLessonFinish(lessonId: String): Boolean {
        return units?.any {
            it.finishedLessonIds.contains(lessonId)
        } == true
    }
}

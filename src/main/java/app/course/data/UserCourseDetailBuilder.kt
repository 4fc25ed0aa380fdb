/*
 * Builds a UserCourseDetailModel that records one challenge activity result for a lesson, or
 * returns null when lessonModel is null. It checks whether every other lesson in lessonFinishList
 * is finished and uses that as the course's finished flag. It then wraps the lesson in a single
 * unit and a single CHALLENGE episode. The activity is stamped with the hand-write score and the
 * current time in seconds.
 */
package app.course.data

import com.liulishuo.lingochamp.EpisodeType
import com.liulishuo.lingochamp.learn.model.course.LessonFinishModel
import com.liulishuo.lingochamp.learn.model.course.LessonModel
import com.liulishuo.lingochamp.learn.model.usercourse.UserActivityModel
import com.liulishuo.lingochamp.learn.model.usercourse.UserChallengeEpisodeModel
import com.liulishuo.lingochamp.learn.model.usercourse.UserCourseDetailModel
import com.liulishuo.lingochamp.learn.model.usercourse.UserEpisodeModel
import com.liulishuo.lingochamp.learn.model.usercourse.UserUnitModel

object UserCourseDetailBuilder {
    fun buildUserCourseDetail(lessonModel: LessonModel?, activityKey: String?, handWriteScore: Int) =
            lessonModel?.run {
                val lessonFinishModels = ArrayList<LessonFinishModel>()
                // The current lesson is left out, so only other lessons decide completion; when
                // none remain, all() returns true.
                for (lessonFinish in lessonFinishList) {
                    if (lessonFinish.lessonId != id) {
                        lessonFinishModels.add(lessonFinish)
                    }
                }
                val allFinished = lessonFinishModels.all { it.isFinish }
                // A null activityKey becomes an empty string in both the activity and the episode,
                // and the activity time is Unix seconds.
                UserCourseDetailModel(courseId, allFinished,
                        listOf(UserUnitModel(unitId, true, listOf(id), courseId)),
                        listOf(UserEpisodeModel(EpisodeType.Enum.CHALLENGE.value,
                                null, UserChallengeEpisodeModel(UserActivityModel(getActivityId(activityKey),
                                System.currentTimeMillis() / 1000, handWriteScore, "", "", courseId, unitId, id, activityKey ?: "",
                                EpisodeType.Enum.CHALLENGE.value)), activityKey ?: "", id, unitId,
                                null, false, 0)), null)
            }
}

/*
 * Persists a user's course progress in Room: course rows in user_course, and, through
 * LearnDatabase's other DAOs, the units and activities under each course. Writes use insert with
 * IGNORE and fall back to update when it returns -1, so each upsert runs inside a @Transaction.
 * saveCourseDetailWithUnits and saveDetail spread a course detail into unit and activity rows.
 * buildCourseDetail reads the activities back and regroups them into episodes by episodeId.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.liulishuo.lingochamp.EpisodeType
import com.liulishuo.lingochamp.learn.db.LearnDatabase
import com.liulishuo.lingochamp.learn.model.usercourse.UserActivityModel
import com.liulishuo.lingochamp.learn.model.usercourse.UserChallengeEpisodeModel
import com.liulishuo.lingochamp.learn.model.usercourse.UserCourseDetailModel
import com.liulishuo.lingochamp.learn.model.usercourse.UserEpisodeModel
import com.liulishuo.lingochamp.learn.model.usercourse.UserPracticeEpisodeModel
import com.liulishuo.lingochamp.learn.model.usercourse.UserUnitModel
import com.liulishuo.model.course.CourseModel
import com.liulishuo.model.usercourse.UserCourseModel

@Dao
interface UserCourseDao {

    @Query("SELECT * FROM user_course where courseId=:courseId")
    fun query(courseId: String): UserCourseModel?

    @Update
    fun update(obj: UserCourseModel)

    /**
     * IGNORE returns -1 on conflict instead of throwing; upsertCourse and upsertAll use that value
     * to fall back to update.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(obj: UserCourseModel): Long

    /**
     * Returns the number of rows changed, 0 when no row has this courseId.
     */
    @Query("UPDATE user_course SET lastPlayedAt = :lastPlayedAt WHERE courseId = :courseId")
    fun updateLastPlayedAt(courseId: String, lastPlayedAt: Long): Int

    @Query("UPDATE user_course SET finishedLessonsCount = :finishedLessonsCount WHERE courseId = :courseId")
    fun updateFinishedLessonsCount(courseId: String, finishedLessonsCount: Int): Int

    /**
     * There is no WHERE clause, so needSync is cleared on every row in the table.
     */
    @Query("UPDATE user_course SET needSync = 0")
    fun logout()

    @Transaction
    fun upsertCourse(obj: UserCourseModel) {

        val rs = insert(obj)
        if (rs == -1L) {
            update(obj)
        }
    }

    @Transaction
    fun upsertAll(objList: List<UserCourseModel>) {
        objList.forEach { model ->
            //save course-wrapper-models
            model.course?.apply {
                // The nested course is stored first, through the course DAO.
                LearnDatabase.getInstance().courseDao().insert(this)
            }
            // Takes the lesson total from the nested course, or 0 when there is none.
            model.totalLessonsCount = model.course?.totalLessonsCount ?: 0
            //upsert
            val rs = insert(model)
            // On -1 the row exists, so fields the incoming model left at 0 are filled from the
            // stored row to keep the update from wiping them. For example, incoming lastPlayedAt 0
            // with stored 5000 keeps 5000.
            if (rs == -1L) {
                val prevObj = query(model.courseId)
                if (prevObj != null) {
                    if (model.lastPlayedAt == 0L) {
                        model.lastPlayedAt = prevObj.lastPlayedAt
                    }

                    // Because 0 is treated as unset, a stored needSync of 1 survives, and this
                    // path can never lower it from 1 to 0.
                    if (model.needSync == 0) {
                        model.needSync = prevObj.needSync
                    }

                }
                // Runs even when query returned null, and then writes the model as given.
                update(model)
            }
        }
    }

    @Transaction
    fun saveDetail(
        courseDetailModel: UserCourseDetailModel
    ) {
        // Counts every unit in the detail; a stored unit's ids are merged first.
        var finishedLessons = 0
        courseDetailModel.units?.forEach { unit ->
            //unit内的 finishedLessonIds 需要做merge
            val existUnit =
                LearnDatabase.getInstance().userUnitDao().query(unit.unitId)
            if (existUnit != null) {
                // Takes the union through a HashSet, so duplicates collapse and order is not kept.
                // Stored [a, b] plus incoming [b, c] gives three ids.
                val finishedLessonIds = existUnit.finishedLessonIds.toHashSet()
                finishedLessonIds.addAll(unit.finishedLessonIds)
                unit.finishedLessonIds = finishedLessonIds.toList()
            }
            finishedLessons += unit.finishedLessonIds.size

            LearnDatabase.getInstance().userUnitDao().save(unit)
        }
        // The count is summed over the units in this detail only, not over all stored units of the
        // course. Units with 3 and 2 merged ids give 5. When no course row exists, nothing is
        // updated.
        LearnDatabase.getInstance().userCourseDao().updateFinishedLessonsCount(
            courseId = courseDetailModel.courseId,
            finishedLessonsCount = finishedLessons
        )

        // Activities are upserted as given; unlike saveActivity, their course, unit, lesson and
        // episode fields are not filled in here.
        courseDetailModel.episodes?.forEach { episode ->
            episode.practice?.activities?.forEach { activity ->
                LearnDatabase.getInstance().userActivityDao().saveOrUpdate(activity)
            }
            episode.challenge?.activity?.let {
                LearnDatabase.getInstance().userActivityDao().saveOrUpdate(it)
            }
        }
    }

    @Transaction
    fun saveCourseDetailWithUnits(
        courseModel: CourseModel,
        userCourseDetailModel: UserCourseDetailModel,
        courseId: String
    ) {
        // lastPlayedAt is set to now and needSync to 1, and upsertCourse overwrites any stored row
        // with these values.
        val userCourseModel = UserCourseModel(
            course = courseModel,
            lastPlayedAt = System.currentTimeMillis(),
            finishedLessonsCount = userCourseDetailModel.getFinishedLessonsCount(),
            courseId = courseId,
            needSync = 1
        )
        upsertCourse(userCourseModel)
        // Units are tagged with this courseId before saving, so that UserUnitDao.findByCourseId
        // can find them.
        userCourseDetailModel.units?.forEach { unit ->
            unit.courseId = courseId
        }
        // saveAll accepts a null list and then writes nothing.
        LearnDatabase.getInstance().userUnitDao().saveAll(userCourseDetailModel.units)
        userCourseDetailModel.episodes?.forEach { episode ->
            episode.challenge?.activity?.let {
                saveActivity(episode, it, courseId)
            }
            episode.practice?.activities?.forEach { act ->
                saveActivity(episode, act, courseId)
            }
        }
    }


    @Transaction
    fun buildCourseDetail(
        courseId: String,
        userUnits: List<UserUnitModel>
    ): UserCourseDetailModel {
        // Side effect: reading a detail sets the course's lastPlayedAt to now before anything is
        // loaded.
        updateLastPlayedAt(
            courseId = courseId,
            lastPlayedAt = System.currentTimeMillis()
        )
        //list活动
        val activities = LearnDatabase.getInstance().userActivityDao().findByCourseId(
            courseId = courseId
        )

        val episodes = mutableListOf<UserEpisodeModel>()
        // Groups activities by episodeId, keeping query order within each list. mutableMapOf keeps
        // insertion order, so episodes come out in the order of each episodeId's first appearance.
        val activitiesMap = mutableMapOf<String, MutableList<UserActivityModel>>()
        activities.forEach { divider ->
            if (activitiesMap[divider.episodeId] == null) {
                activitiesMap[divider.episodeId] = mutableListOf<UserActivityModel>().apply {
                    add(divider)
                }
            } else {
                activitiesMap[divider.episodeId]?.add(divider)
            }
        }
        activitiesMap.forEach { entry ->
            val actList: MutableList<UserActivityModel> = entry.value
            val episodeId = entry.key
            // Every list is created with one activity already added, so index 0 always exists. The
            // first activity's episodeType, lessonId and unitId stand for the whole episode.
            val firstAct = actList[0]
            when (firstAct.episodeType) {
                EpisodeType.Enum.PRACTICE.value -> {
                    episodes.add(
                        UserEpisodeModel(
                            type = EpisodeType.Enum.PRACTICE.value,
                            practice = UserPracticeEpisodeModel(
                                activities = actList
                            ),
                            challenge = null,
                            episodeId = episodeId,
                            lessonId = firstAct.lessonId,
                            unitId = firstAct.unitId
                        )
                    )
                }
                // A challenge episode keeps only the first activity; any others grouped under the
                // same episodeId are dropped.
                EpisodeType.Enum.CHALLENGE.value -> {
                    episodes.add(
                        UserEpisodeModel(
                            type = EpisodeType.Enum.CHALLENGE.value,
                            practice = null,
                            challenge = UserChallengeEpisodeModel(
                                activity = firstAct
                            ),
                            episodeId = episodeId,
                            lessonId = firstAct.lessonId,
                            unitId = firstAct.unitId
                        )
                    )
                }
                else -> {
                    //do nothing
                }
            }
        }
        // userUnits are passed through as given and are not loaded here.
        val courseDetailModel = UserCourseDetailModel(
            courseId = courseId,
            false,
            units = userUnits,
            episodes = episodes
        )
        return courseDetailModel
    }

    /**
     * Mutates the passed-in activity, copying the episode's course, unit, lesson, id and type onto
     * it so that findByCourseId and buildCourseDetail's grouping can rebuild the episode later.
     */
    private fun saveActivity(
        episode: UserEpisodeModel,
        activity: UserActivityModel,
        courseId: String
    ) {
        activity.apply {
            this.courseId = courseId
            this.unitId = episode.unitId
            this.lessonId = episode.lessonId
            this.episodeId = episode.episodeId
            this.episodeType = episode.type
        }
        LearnDatabase.getInstance().userActivityDao().saveOrUpdate(activity)
    }
}

/*
 * Room entity for one user's progress in one course, keyed by course id, with equality and hashing
 * over all six fields. The attached course object lives only in memory and is never stored. A row
 * read back from the table therefore has a null course, and it compares unequal to an otherwise
 * identical copy that carries one.
 */
package com.liulishuo.model.usercourse

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.liulishuo.model.course.CourseModel

@Entity(tableName = "user_course")
class UserCourseModel {
    @Ignore
    var course: CourseModel? = null
    var finishedLessonsCount: Int = 0
    @PrimaryKey
    var courseId: String = ""
    var lastPlayedAt: Long = 0
    var totalLessonsCount = 0
    /**
     * The no-argument constructor that Room uses starts this at 1, while the other constructor
     * defaults it to 0.
     */
    var needSync: Int? = 0

    // Constructor used by Room
    constructor() : this(null, 0, "", 0L, 0, 1)

    /**
     * Hidden from Room so that only the no-argument constructor maps rows. When totalLessonsCount
     * is left out, it is taken from the course: a course with 12 lessons gives 12, and a null
     * course gives 0.
     */
    @Ignore
    constructor(
        course: CourseModel? = null,
        finishedLessonsCount: Int = 0,
        courseId: String = "",
        lastPlayedAt: Long = 0,
        totalLessonsCount: Int = course?.totalLessonsCount ?: 0,
        needSync: Int? = 0
    ) {
        this.course = course
        this.finishedLessonsCount = finishedLessonsCount
        this.courseId = courseId
        this.lastPlayedAt = lastPlayedAt
        this.totalLessonsCount = totalLessonsCount
        this.needSync = needSync
    }

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (other?.javaClass != UserCourseModel::class.java)
            return false
        other as UserCourseModel
        if (course != other.course)
            return false
        if (finishedLessonsCount != other.finishedLessonsCount)
            return false
        if (courseId != other.courseId)
            return false
        if (lastPlayedAt != other.lastPlayedAt)
            return false
        if (totalLessonsCount != other.totalLessonsCount)
            return false
        if (needSync != other.needSync)
            return false
        return true
    }

    override fun hashCode(): Int {
        var result = course?.hashCode() ?: 0
        result = 31 * result + finishedLessonsCount
        result = 31 * result + courseId.hashCode()
        result = 31 * result + lastPlayedAt.hashCode()
        result = 31 * result + totalLessonsCount
        result = 31 * result + (needSync ?: 0)
        return result
    }
}

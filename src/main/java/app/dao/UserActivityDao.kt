/*
 * Reads and writes user_activity rows through Room: lookups by activity resource id, course or
 * lesson, plus update, delete and an insert that ignores conflicts. saveOrUpdate combines that
 * insert with update into one upsert inside a transaction.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.liulishuo.lingochamp.learn.model.usercourse.UserActivityModel

@Dao
interface UserActivityDao {

    @Query("SELECT * FROM user_activity where activityResourceId=:activityId")
    fun query(activityId: String): UserActivityModel?

    @Query("SELECT * FROM user_activity where courseId=:courseId")
    fun findByCourseId(courseId: String): List<UserActivityModel>

    @Query("SELECT * FROM user_activity where lessonId=:lessonId")
    fun findByLessonId(lessonId: String): List<UserActivityModel>

    @Update
    fun update(obj: UserActivityModel)

    @Delete
    fun delete(obj: UserActivityModel)

    /**
     * IGNORE turns a conflicting insert into a no-op that returns -1 instead of throwing;
     * saveOrUpdate relies on that value.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(obj: UserActivityModel): Long


    @Transaction
    fun saveOrUpdate(obj: UserActivityModel) {
        val rs = insert(obj)
        // -1 means nothing was inserted, so the stored row is overwritten with obj's fields
        // instead.
        if (rs == -1L) {
            update(obj)
        }
    }


}

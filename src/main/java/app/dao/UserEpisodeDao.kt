/*
 * Room access to user_episode: lookup by episodeId or lessonId, and saveEpisode, which upserts by
 * trying an ignore-on-conflict insert and updating when that insert returns -1.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.liulishuo.lingochamp.learn.model.usercourse.UserEpisodeModel

@Dao
interface UserEpisodeDao {
    /**
     * With a null episodeId, the SQL = comparison matches no row, so null comes back.
     */
    @Query("SELECT * FROM user_episode where episodeId=:episodeId")
    fun query(episodeId: String?): UserEpisodeModel?

    @Query("SELECT * FROM user_episode where lessonId=:lessonId")
    fun findByLessonId(lessonId: String): UserEpisodeModel?


    @Update
    fun update(obj: UserEpisodeModel)

    @Transaction
    fun saveEpisode(obj: UserEpisodeModel) {
        val rs = insert(obj)
        if (rs == -1L) {
            update(obj)
        }
    }

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(obj: UserEpisodeModel): Long
}

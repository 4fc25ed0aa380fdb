/*
 * Room access to user_unit rows: lookups by unit or course, and save and saveAll upserts that
 * insert with IGNORE and then update when the insert reports -1.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.liulishuo.lingochamp.learn.model.usercourse.UserUnitModel

@Dao
interface UserUnitDao {
    @Query("SELECT * FROM user_unit where unitId=:unitId")
    fun query(unitId: String): UserUnitModel?

    @Query("SELECT * FROM user_unit where courseId=:courseId")
    fun findByCourseId(courseId: String): List<UserUnitModel>

    @Update
    fun update(obj: UserUnitModel)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(obj: UserUnitModel): Long

    @Transaction
    fun save(obj: UserUnitModel) {
        val rs = insert(obj)
        if (rs == -1L) {
            update(obj)
        }
    }

    /**
     * Each unit is upserted in turn within one transaction; a null list writes nothing.
     */
    @Transaction
    fun saveAll(units: List<UserUnitModel>?) {
        units?.forEach { unit ->
            save(unit)
        }
    }
}

/*
 * Room data-access contract for the user_performance table: insertion skips rows that conflict,
 * and delete removes every row whose performanceId matches.
 */
package app.exercise.cache;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.liulishuo.lingochamp.exercise.base.data.cache.model.PerformanceModel;

@Dao
public interface PerformanceDao {
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insert(PerformanceModel userPerformance);

    @Query("DELETE FROM user_performance WHERE performanceId == :performanceId")
    void delete(String performanceId);
}

/*
 * Room data-access contract for the activity_event table: insertion ignores conflicting rows,
 * query lists every event of one performanceId, and findLatest returns that performance's event
 * with the highest createdAtMs.
 */
package app.exercise.cache;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.liulishuo.lingochamp.exercise.base.data.cache.model.ActivityEventModel;

import java.util.List;

@Dao
public interface ActivityEventDao {
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insert(ActivityEventModel event);

    @Query("SELECT * FROM activity_event WHERE performanceId == :performanceId")
    List<ActivityEventModel> query(String performanceId);

    @Query("SELECT * FROM activity_event WHERE performanceId == :performanceId ORDER BY createdAtMs DESC LIMIT 1")
    ActivityEventModel findLatest(String performanceId);
}

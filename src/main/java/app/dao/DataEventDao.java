/*
 * Room access to data_event rows: newest-first reads of one type, batch delete, insert that
 * ignores conflicts, and a live count.
 */
package app.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.liulishuo.center.dataevent.DataEventModel;

import java.util.List;

@Dao
public interface DataEventDao {

    /**
     * For example, limit 20 returns at most the 20 highest-id rows of that type.
     */
    @Query("SELECT * FROM data_event where type=:type  order by id DESC limit :limit")
    List<DataEventModel> queryRecentEvents(int type, int limit);

    @Delete
    void delete(List<DataEventModel> models);

    /**
     * Room re-emits this count whenever the table changes.
     */
    @Query("SELECT count(*) FROM data_event where type=:type")
    LiveData<Integer> countByType(int type);

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    long insert(DataEventModel model);
}

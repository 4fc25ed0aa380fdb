/*
 * Room access to course rows: lookups and updates by id, plus an upsert built from insert, query
 * and update.
 */
package app.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Update;

import com.liulishuo.model.course.CourseModel;

@Dao
public interface CourseDao {

    /**
     * With IGNORE, a conflicting row leaves the stored one untouched and returns -1, which upsert
     * reads as "already stored".
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    long insert(CourseModel courseInfo);

    @Query("SELECT * FROM Course where id = :courseId")
    CourseModel query(String courseId);

    @Query("SELECT title FROM Course where id = :courseId")
    String queryTitle(String courseId);

    @Query("UPDATE course SET status = :status WHERE id = :courseId")
    void updateStatus(String courseId, int status);

    /**
     * All three steps run in one transaction, so no other write can slip in between the existence
     * check and the update.
     */
    @Transaction
    default void upsert(CourseModel courseInfo) {
        if (courseInfo == null) {
            return;
        }
        if (insert(courseInfo) == -1) {
            // row already exists: keep the stored pbString when the new one is empty
            CourseModel model = query(courseInfo.getId());
            if (courseInfo.getPbString() == null || courseInfo.getPbString().length() == 0) {
                courseInfo.setPbString(model.getPbString());
            }
            // Every other field is overwritten. For example, an incoming empty title replaces a
            // stored non-empty one.
            update(courseInfo);
        }
    }

    @Update
    void update(CourseModel courseInfo);
}

package app.videocourse.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.liulishuo.report.VideoCourseReportModel;

import java.util.List;

/**
 * The dubbed works waiting for or done with their upload (table vc_upload_v2); the app's database
 * hands out VideoCourseReportDaoImpl for it.
 */
@Dao
public interface ReportDao {

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  long insert(VideoCourseReportModel report);

  @Update
  void update(VideoCourseReportModel report);

  @Delete
  void delete(VideoCourseReportModel report);

  @Query("SELECT * FROM vc_upload_v2 where id = :id")
  VideoCourseReportModel getById(long id);

  @Query("SELECT * FROM vc_upload_v2")
  List<VideoCourseReportModel> getAll();

  @Query("SELECT * FROM vc_upload_v2 WHERE courseId = :courseId")
  List<VideoCourseReportModel> getByCourseId(String courseId);

  @Query("UPDATE vc_upload_v2 SET sharedUid = :sharedUid WHERE id = :id")
  void updateSharedUid(long id, String sharedUid);
}

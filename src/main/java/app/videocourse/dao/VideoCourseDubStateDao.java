/*
 * Room DAO for per-course dub state rows in vc_state, looked up and deleted by videoCourseId.
 * Upsert is an ignoring insert, followed by an update when that insert skipped a row that already
 * has the key.
 */
package app.videocourse.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Update;

import com.liulishuo.lingochamp.videocourse.model.VideoCourseDubStateModel;

@Dao
public interface VideoCourseDubStateDao {

  @Update
  void update(VideoCourseDubStateModel model);

  @Insert(onConflict = OnConflictStrategy.IGNORE)
  long insert(VideoCourseDubStateModel model);

  @Transaction
  void upsert(VideoCourseDubStateModel model);

  @Query("SELECT * FROM vc_state where videoCourseId = :id")
  VideoCourseDubStateModel query(String id);

  @Query("DELETE FROM vc_state WHERE videoCourseId == :videoCourseId")
  void deleteByVideoCourseId(String videoCourseId);

  final class VideoCourseDubStateUpsertHelper {
    @Transaction
    public static void upsert(VideoCourseDubStateDao videoCourseDubStateDao, VideoCourseDubStateModel videoCourseDubStateModel) {
      if (videoCourseDubStateModel == null) {
        return;
      }
      long rowId = videoCourseDubStateDao.insert(videoCourseDubStateModel);
      // Insert returns -1 when OR IGNORE skipped the row because one with the same key exists, so
      // only then is the existing row overwritten by update; a null model writes nothing.
      if (rowId == -1L) {
        videoCourseDubStateDao.update(videoCourseDubStateModel);
      }
    }
  }
}

/*
 * Room DAO for per-sentence recording results in vc_sentence_record. Rows are looked up by their
 * own id but deleted in bulk by videoCourseId, and upsert pairs an ignoring insert with a
 * follow-up update.
 */
package app.videocourse.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Update;

import com.liulishuo.lingochamp.videocourse.model.VideoSentenceRecordModel;

@Dao
public interface VideoSentenceRecordDao {
  @Insert(onConflict = OnConflictStrategy.IGNORE)
  long insert(VideoSentenceRecordModel model);

  @Update
  void update(VideoSentenceRecordModel model);

  @Transaction
  void upsert(VideoSentenceRecordModel model);

  @Query("SELECT * FROM vc_sentence_record where id = :id")
  VideoSentenceRecordModel query(String id);

  @Query("DELETE FROM vc_sentence_record WHERE videoCourseId == :videoCourseId")
  void deleteByVideoCourseId(String videoCourseId);

  final class VideoSentenceRecordUpsertHelper {
    @Transaction
    public static void upsert(VideoSentenceRecordDao videoSentenceRecordDao, VideoSentenceRecordModel videoSentenceRecordModel) {
      if (videoSentenceRecordModel == null) {
        return;
      }
      // An insert result of -1 means a row with this key already exists, so the helper overwrites
      // it with update instead; a null model writes nothing.
      long rowId = videoSentenceRecordDao.insert(videoSentenceRecordModel);
      if (rowId == -1L) {
        videoSentenceRecordDao.update(videoSentenceRecordModel);
      }
    }
  }

}

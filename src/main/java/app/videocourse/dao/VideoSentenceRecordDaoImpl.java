/*
 * Implements the sentence record DAO over a RoomDatabase, binding each model field by position to
 * prepared SQL on vc_sentence_record. The insert and update adapters share a converter that turns
 * the int[] word scores into a string column and back. A shared delete statement clears every
 * record of one course. Each write runs in its own transaction, upsert nests insert and update
 * inside one outer transaction, and query rebuilds a model from the first row whose id matches.
 */
package app.videocourse.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.liulishuo.lingochamp.videocourse.model.VideoSentenceRecordModel;
import com.liulishuo.lingochamp.videocourse.utils.IntArrayConverter;

import java.util.Collections;
import java.util.List;

public final class VideoSentenceRecordDaoImpl implements VideoSentenceRecordDao {

  /**
   * One converter instance serves both write adapters and the query, so word scores are encoded
   * and decoded the same way throughout this DAO.
   */
  private final IntArrayConverter wordScoresConverter = new IntArrayConverter();
  private final RoomDatabase database;

  /**
   * Writes all fourteen columns with INSERT OR IGNORE; a row whose id already exists is kept as
   * is, and the insert reports -1.
   */
  private final EntityInsertionAdapter<VideoSentenceRecordModel> insertionAdapter;

  /**
   * Overwrites all fourteen columns of the row matched by id, id itself included.
   */
  private final EntityDeletionOrUpdateAdapter<VideoSentenceRecordModel> updateAdapter;

  /**
   * Reusable compiled DELETE keyed by videoCourseId, shared across calls through acquire and
   * release.
   */
  private final SharedSQLiteStatement deleteStatement;

  public VideoSentenceRecordDaoImpl(RoomDatabase __db) {
    this.database = __db;
    this.insertionAdapter = new EntityInsertionAdapter<VideoSentenceRecordModel>(__db) {
      @Override
      public String createQuery() {
        // The column list fixes the placeholder order, and bind must fill positions 1 to 14 in
        // exactly this sequence. For example, score is 4 and rawReport is 14.
        return "INSERT OR IGNORE INTO `vc_sentence_record` (`id`,`sentenceId`,`videoCourseId`,`score`,`recordFilePath`,`detailScoreText`,`wordScores`,`pronunciation`,`confidence`,`tempo`,`integrity`,`fluency`,`accuracy`,`rawReport`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VideoSentenceRecordModel value) {
        // Nullable strings are bound as SQL NULL when absent. The primitive score and the six
        // double metrics are bound directly and cannot be null.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getSentenceId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSentenceId());
        }
        if (value.getVideoCourseId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getVideoCourseId());
        }
        stmt.bindLong(4, value.getScore());
        if (value.getRecordFilePath() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getRecordFilePath());
        }
        if (value.getDetailScoreText() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDetailScoreText());
        }
        // Word scores pass through the converter first; if it yields null, column 7 stores NULL
        // rather than a string.
        final String _tmp;
        _tmp = wordScoresConverter.fromIntArray(value.getWordScores());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp);
        }
        // Positions 8 to 13 hold the six double metrics in column-list order, so swapping two of
        // these lines would store one metric under another's column.
        stmt.bindDouble(8, value.getPronunciation());
        stmt.bindDouble(9, value.getConfidence());
        stmt.bindDouble(10, value.getTempo());
        stmt.bindDouble(11, value.getIntegrity());
        stmt.bindDouble(12, value.getFluency());
        stmt.bindDouble(13, value.getAccuracy());
        if (value.getRawReport() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getRawReport());
        }
      }
    };
    new EntityDeletionOrUpdateAdapter<VideoSentenceRecordModel>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `vc_sentence_record` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VideoSentenceRecordModel value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<VideoSentenceRecordModel>(__db) {
      @Override
      public String createQuery() {
        // Fifteen placeholders: the fourteen SET values followed by the WHERE id, so bind writes
        // the id twice, at positions 1 and 15.
        return "UPDATE OR ABORT `vc_sentence_record` SET `id` = ?,`sentenceId` = ?,`videoCourseId` = ?,`score` = ?,`recordFilePath` = ?,`detailScoreText` = ?,`wordScores` = ?,`pronunciation` = ?,`confidence` = ?,`tempo` = ?,`integrity` = ?,`fluency` = ?,`accuracy` = ?,`rawReport` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VideoSentenceRecordModel value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getSentenceId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSentenceId());
        }
        if (value.getVideoCourseId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getVideoCourseId());
        }
        stmt.bindLong(4, value.getScore());
        if (value.getRecordFilePath() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getRecordFilePath());
        }
        if (value.getDetailScoreText() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDetailScoreText());
        }
        final String _tmp;
        _tmp = wordScoresConverter.fromIntArray(value.getWordScores());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp);
        }
        stmt.bindDouble(8, value.getPronunciation());
        stmt.bindDouble(9, value.getConfidence());
        stmt.bindDouble(10, value.getTempo());
        stmt.bindDouble(11, value.getIntegrity());
        stmt.bindDouble(12, value.getFluency());
        stmt.bindDouble(13, value.getAccuracy());
        if (value.getRawReport() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getRawReport());
        }
        // Position 15 picks the row to change; a null id binds NULL, which matches no row, so the
        // update does nothing.
        if (value.getId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getId());
        }
      }
    };
    this.deleteStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes by videoCourseId, not by record id, so one call removes every sentence record of
        // that course. For example, three rows tagged c1 are all removed.
        final String _query = "DELETE FROM vc_sentence_record WHERE videoCourseId == ?";
        return _query;
      }
    };
  }

  /**
   * Reports no required auto-migration specs for this DAO.
   */
  public static List<Class<?>> getRequiredAutoMigrationSpecs() {
    return Collections.emptyList();
  }

  @Override
  public void upsert(VideoSentenceRecordModel videoSentenceRecordModel) {
    // Both nested writes join this outer transaction, so the insert and any following update
    // commit or roll back together when it ends.
    database.beginTransaction();
    try {
      VideoSentenceRecordDao.VideoSentenceRecordUpsertHelper.upsert(this, videoSentenceRecordModel);
      // Reached only when the helper returns normally; an exception skips it, and endTransaction
      // rolls the whole upsert back.
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public long insert(VideoSentenceRecordModel model) {
    // Rejects a blocking call made while a suspending Room transaction is active, before any
    // transaction is opened.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // The returned id is the new row id, or -1 when OR IGNORE skipped a conflict; upsert uses
      // that -1 to decide whether to update.
      long _result = insertionAdapter.insertAndReturnId(model);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void update(VideoSentenceRecordModel model) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // handle returns the number of rows changed, which is discarded here, so updating an absent
      // id reports nothing.
      updateAdapter.handle(model);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteByVideoCourseId(String videoCourseId) {
    database.assertNotSuspendingTransaction();
    // The statement is acquired before binding and released in finally after the transaction ends,
    // so it returns to the pool even if the delete throws.
    final SupportSQLiteStatement _stmt = deleteStatement.acquire();
    // A null course id compares to NULL in SQL and matches no row, so nothing is deleted.
    if (videoCourseId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, videoCourseId);
    }
    database.beginTransaction();
    try {
      // Runs inside its own transaction, so a delete that touches many rows is applied all at once
      // or not at all.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteStatement.release(_stmt);
    }
  }

  @Override
  public VideoSentenceRecordModel query(String id) {
    // Unlike the delete, this looks up a single record by its id.
    final String _sql = "SELECT * FROM vc_sentence_record where id = ?";
    // A pooled query sized for one bind argument, released in finally along with the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, which no id equals, so the method returns null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Each index is resolved by column name and throws if the column is missing, so the reads
      // below do not depend on the SELECT * order.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSentenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "sentenceId");
      final int _cursorIndexOfVideoCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoCourseId");
      final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
      final int _cursorIndexOfRecordFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "recordFilePath");
      final int _cursorIndexOfDetailScoreText = CursorUtil.getColumnIndexOrThrow(_cursor, "detailScoreText");
      final int _cursorIndexOfWordScores = CursorUtil.getColumnIndexOrThrow(_cursor, "wordScores");
      final int _cursorIndexOfPronunciation = CursorUtil.getColumnIndexOrThrow(_cursor, "pronunciation");
      final int _cursorIndexOfConfidence = CursorUtil.getColumnIndexOrThrow(_cursor, "confidence");
      final int _cursorIndexOfTempo = CursorUtil.getColumnIndexOrThrow(_cursor, "tempo");
      final int _cursorIndexOfIntegrity = CursorUtil.getColumnIndexOrThrow(_cursor, "integrity");
      final int _cursorIndexOfFluency = CursorUtil.getColumnIndexOrThrow(_cursor, "fluency");
      final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
      final int _cursorIndexOfRawReport = CursorUtil.getColumnIndexOrThrow(_cursor, "rawReport");
      final VideoSentenceRecordModel _result;
      // Only the first row is mapped; if none matches, the result is null rather than an empty
      // model.
      if (_cursor.moveToFirst()) {
        _result = new VideoSentenceRecordModel();
        final String _tmpId;
        // String columns keep SQL NULL as Java null by checking isNull before calling getString.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final String _tmpSentenceId;
        if (_cursor.isNull(_cursorIndexOfSentenceId)) {
          _tmpSentenceId = null;
        } else {
          _tmpSentenceId = _cursor.getString(_cursorIndexOfSentenceId);
        }
        _result.setSentenceId(_tmpSentenceId);
        final String _tmpVideoCourseId;
        if (_cursor.isNull(_cursorIndexOfVideoCourseId)) {
          _tmpVideoCourseId = null;
        } else {
          _tmpVideoCourseId = _cursor.getString(_cursorIndexOfVideoCourseId);
        }
        _result.setVideoCourseId(_tmpVideoCourseId);
        final int _tmpScore;
        // Score is read as an int and the six metrics as doubles, matching how bind stored them.
        _tmpScore = _cursor.getInt(_cursorIndexOfScore);
        _result.setScore(_tmpScore);
        final String _tmpRecordFilePath;
        if (_cursor.isNull(_cursorIndexOfRecordFilePath)) {
          _tmpRecordFilePath = null;
        } else {
          _tmpRecordFilePath = _cursor.getString(_cursorIndexOfRecordFilePath);
        }
        _result.setRecordFilePath(_tmpRecordFilePath);
        final String _tmpDetailScoreText;
        if (_cursor.isNull(_cursorIndexOfDetailScoreText)) {
          _tmpDetailScoreText = null;
        } else {
          _tmpDetailScoreText = _cursor.getString(_cursorIndexOfDetailScoreText);
        }
        _result.setDetailScoreText(_tmpDetailScoreText);
        final int[] _tmpWordScores;
        final String _tmp;
        // The stored word-score string, or null when the column is NULL, goes to the converter's
        // toIntArray, the counterpart of the fromIntArray call used when binding.
        if (_cursor.isNull(_cursorIndexOfWordScores)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfWordScores);
        }
        _tmpWordScores = wordScoresConverter.toIntArray(_tmp);
        _result.setWordScores(_tmpWordScores);
        final double _tmpPronunciation;
        _tmpPronunciation = _cursor.getDouble(_cursorIndexOfPronunciation);
        _result.setPronunciation(_tmpPronunciation);
        final double _tmpConfidence;
        _tmpConfidence = _cursor.getDouble(_cursorIndexOfConfidence);
        _result.setConfidence(_tmpConfidence);
        final double _tmpTempo;
        _tmpTempo = _cursor.getDouble(_cursorIndexOfTempo);
        _result.setTempo(_tmpTempo);
        final double _tmpIntegrity;
        _tmpIntegrity = _cursor.getDouble(_cursorIndexOfIntegrity);
        _result.setIntegrity(_tmpIntegrity);
        final double _tmpFluency;
        _tmpFluency = _cursor.getDouble(_cursorIndexOfFluency);
        _result.setFluency(_tmpFluency);
        final double _tmpAccuracy;
        _tmpAccuracy = _cursor.getDouble(_cursorIndexOfAccuracy);
        _result.setAccuracy(_tmpAccuracy);
        final String _tmpRawReport;
        if (_cursor.isNull(_cursorIndexOfRawReport)) {
          _tmpRawReport = null;
        } else {
          _tmpRawReport = _cursor.getString(_cursorIndexOfRawReport);
        }
        _result.setRawReport(_tmpRawReport);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled statement in finally frees both, even when a
      // column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }
}

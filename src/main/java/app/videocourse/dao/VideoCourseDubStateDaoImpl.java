/*
 * Implements the dub state DAO over a RoomDatabase by binding model fields by position to prepared
 * SQL on vc_state. The constructor builds reusable insert and update adapters and a shared delete
 * statement. Each write wraps its statement in a transaction, and upsert chains insert and update
 * inside one outer transaction. The query maps the first matching row into a fresh model, or
 * returns null when none matches.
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

import com.liulishuo.lingochamp.videocourse.model.VideoCourseDubStateModel;

import java.util.Collections;
import java.util.List;

public final class VideoCourseDubStateDaoImpl implements VideoCourseDubStateDao {

  private final RoomDatabase database;

  /**
   * Writes with INSERT OR IGNORE, so a row whose key already exists is left untouched and the
   * returned id is -1.
   */
  private final EntityInsertionAdapter<VideoCourseDubStateModel> insertionAdapter;

  /**
   * Rewrites every column of the row whose videoCourseId equals the model's, the key column
   * included.
   */
  private final EntityDeletionOrUpdateAdapter<VideoCourseDubStateModel> updateAdapter;

  /**
   * One compiled delete statement, reused across calls through acquire and release.
   */
  private final SharedSQLiteStatement deleteStatement;

  public VideoCourseDubStateDaoImpl(RoomDatabase __db) {
    this.database = __db;
    this.insertionAdapter = new EntityInsertionAdapter<VideoCourseDubStateModel>(__db) {
      @Override
      public String createQuery() {
        final String _query = "INSERT OR IGNORE INTO `vc_state` (`videoCourseId`,`versionTimeStampUsec`,`studyDuration`,`curSentenceIndex`) VALUES (?,?,?,?)";
        return _query;
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VideoCourseDubStateModel value) {
        // A null id is bound as SQL NULL. The four placeholders take the id, version timestamp,
        // study duration and sentence index in the order the column list names them.
        if (value.getVideoCourseId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getVideoCourseId());
        }
        stmt.bindLong(2, value.getVersionTimeStampUsec());
        stmt.bindLong(3, value.getStudyDuration());
        stmt.bindLong(4, value.getCurSentenceIndex());
      }
    };
    new EntityDeletionOrUpdateAdapter<VideoCourseDubStateModel>(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM `vc_state` WHERE `videoCourseId` = ?";
        return _query;
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VideoCourseDubStateModel value) {
        if (value.getVideoCourseId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getVideoCourseId());
        }
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<VideoCourseDubStateModel>(__db) {
      @Override
      public String createQuery() {
        // Five placeholders: the four SET values plus the WHERE key, which bind fills from the
        // same id at positions 1 and 5.
        final String _query = "UPDATE OR ABORT `vc_state` SET `videoCourseId` = ?,`versionTimeStampUsec` = ?,`studyDuration` = ?,`curSentenceIndex` = ? WHERE `videoCourseId` = ?";
        return _query;
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VideoCourseDubStateModel value) {
        if (value.getVideoCourseId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getVideoCourseId());
        }
        stmt.bindLong(2, value.getVersionTimeStampUsec());
        stmt.bindLong(3, value.getStudyDuration());
        stmt.bindLong(4, value.getCurSentenceIndex());
        // Position 5 selects the row; when it is NULL the comparison never matches, so the update
        // changes nothing.
        if (value.getVideoCourseId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getVideoCourseId());
        }
      }
    };
    this.deleteStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM vc_state WHERE videoCourseId == ?";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredAutoMigrationSpecs() {
    return Collections.emptyList();
  }

  @Override
  public void upsert(VideoCourseDubStateModel videoCourseDubStateModel) {
    // Insert and update each begin a nested transaction inside this one, so both writes belong to
    // the outer transaction that ends here.
    database.beginTransaction();
    try {
      VideoCourseDubStateDao.VideoCourseDubStateUpsertHelper.upsert(this, videoCourseDubStateModel);
      // Reached only if the helper returns without throwing; an exception skips it, and
      // endTransaction then rolls the upsert back.
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public long insert(VideoCourseDubStateModel videoCourseDubStateModel) {
    // Rejects a blocking call made while a suspending Room transaction is active.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Returns the new row id, or -1 when OR IGNORE skipped a conflicting row; upsert relies on
      // that -1.
      long _result = insertionAdapter.insertAndReturnId(videoCourseDubStateModel);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteByVideoCourseId(String videoCourseId) {
    database.assertNotSuspendingTransaction();
    // The shared statement is acquired before binding and released in finally, after
    // endTransaction, so it is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = deleteStatement.acquire();
    // With a null id the WHERE clause compares to NULL, which matches no row, so nothing is
    // deleted.
    if (videoCourseId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, videoCourseId);
    }
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteStatement.release(_stmt);
    }
  }

  @Override
  public void update(VideoCourseDubStateModel model) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // The row count returned by handle is discarded, so updating a missing key passes without
      // any signal.
      updateAdapter.handle(model);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public VideoCourseDubStateModel query(String id) {
    final String _sql = "SELECT * FROM vc_state where videoCourseId = ?";
    // Takes a pooled query object sized for one argument, released in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and videoCourseId = NULL is never true, so the method returns null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Column indexes are looked up by name once and throw if the table lacks a column, so the
      // reads below do not depend on the SELECT * column order.
      final int _cursorIndexOfVideoCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoCourseId");
      final int _cursorIndexOfVersionTimeStampUsec = CursorUtil.getColumnIndexOrThrow(_cursor, "versionTimeStampUsec");
      final int _cursorIndexOfStudyDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "studyDuration");
      final int _cursorIndexOfCurSentenceIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "curSentenceIndex");
      final VideoCourseDubStateModel _result;
      // Only the first row is read; with no match the result is null rather than an empty model.
      if (_cursor.moveToFirst()) {
        _result = new VideoCourseDubStateModel();
        final String _tmpVideoCourseId;
        if (_cursor.isNull(_cursorIndexOfVideoCourseId)) {
          _tmpVideoCourseId = null;
        } else {
          _tmpVideoCourseId = _cursor.getString(_cursorIndexOfVideoCourseId);
        }
        _result.setVideoCourseId(_tmpVideoCourseId);
        final long _tmpVersionTimeStampUsec;
        _tmpVersionTimeStampUsec = _cursor.getLong(_cursorIndexOfVersionTimeStampUsec);
        _result.setVersionTimeStampUsec(_tmpVersionTimeStampUsec);
        final long _tmpStudyDuration;
        _tmpStudyDuration = _cursor.getLong(_cursorIndexOfStudyDuration);
        _result.setStudyDuration(_tmpStudyDuration);
        final int _tmpCurSentenceIndex;
        _tmpCurSentenceIndex = _cursor.getInt(_cursorIndexOfCurSentenceIndex);
        _result.setCurSentenceIndex(_tmpCurSentenceIndex);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and then releasing the statement frees both, even if a column lookup
      // throws.
      _cursor.close();
      _statement.release();
    }
  }
}

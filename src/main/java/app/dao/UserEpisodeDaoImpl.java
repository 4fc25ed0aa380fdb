/*
 * Stores per-episode progress rows in the user_episode table through a Room database handle. The
 * constructor prepares an insert adapter and an update adapter, both binding a model's columns in
 * a fixed parameter order. The write methods open a transaction, run their statement or delegate
 * to UserEpisodeDao.DefaultImpls, and commit only if no exception escapes. The two lookup methods
 * share the same cursor-to-model mapping, one keyed by lessonId and one by episodeId, and return
 * null when nothing matches.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.liulishuo.lingochamp.learn.model.usercourse.UserEpisodeModel;

import java.util.Collections;
import java.util.List;

public final class UserEpisodeDaoImpl implements UserEpisodeDao {
  /**
   * Database handle shared by both adapters and all queries; transactions in this class are opened
   * on it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<UserEpisodeModel> __insertionAdapterOfUserEpisodeModel;

  private final EntityDeletionOrUpdateAdapter<UserEpisodeModel> __updateAdapterOfUserEpisodeModel;

  public UserEpisodeDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserEpisodeModel = new EntityInsertionAdapter<UserEpisodeModel>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE skips a row that clashes with an existing key, so inserting an already stored
        // episode returns -1 instead of throwing.
        return "INSERT OR IGNORE INTO `user_episode` (`type`,`episodeId`,`lessonId`,`unitId`,`mode`,`isFinished`,`currentIndex`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserEpisodeModel value) {
        stmt.bindLong(1, value.getType());
        if (value.getEpisodeId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEpisodeId());
        }
        if (value.getLessonId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLessonId());
        }
        if (value.getUnitId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUnitId());
        }
        // mode is a nullable Integer and is stored as NULL when absent.
        if (value.getMode() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getMode());
        }
        // The boolean is stored as an integer, 1 for finished and 0 otherwise.
        final int _tmp = value.isFinished() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        stmt.bindLong(7, value.getCurrentIndex());
      }
    };
    // Deletion adapter is built but never kept.
    new EntityDeletionOrUpdateAdapter<UserEpisodeModel>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `user_episode` WHERE `episodeId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserEpisodeModel value) {
        if (value.getEpisodeId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getEpisodeId());
        }
      }
    };
    this.__updateAdapterOfUserEpisodeModel = new EntityDeletionOrUpdateAdapter<UserEpisodeModel>(__db) {
      @Override
      public String createQuery() {
        // The WHERE key comes from the same episodeId bound in the SET list, so an update rewrites
        // the row in place and cannot change its key.
        return "UPDATE OR ABORT `user_episode` SET `type` = ?,`episodeId` = ?,`lessonId` = ?,`unitId` = ?,`mode` = ?,`isFinished` = ?,`currentIndex` = ? WHERE `episodeId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserEpisodeModel value) {
        stmt.bindLong(1, value.getType());
        if (value.getEpisodeId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEpisodeId());
        }
        if (value.getLessonId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLessonId());
        }
        if (value.getUnitId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUnitId());
        }
        if (value.getMode() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getMode());
        }
        final int _tmp = value.isFinished() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        stmt.bindLong(7, value.getCurrentIndex());
        // Parameter 8 is the WHERE key; a null episodeId yields "episodeId = NULL", which matches
        // no row and updates nothing.
        if (value.getEpisodeId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getEpisodeId());
        }
      }
    };
  }

  /**
   * Returns an empty list because this DAO needs no Room type converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void saveEpisode(UserEpisodeModel newModel) {
    __db.beginTransaction();
    try {
      // The default implementation gets this instance, so the insert or update calls it makes run
      // inside this transaction and commit together.
      UserEpisodeDao.DefaultImpls.saveEpisode(UserEpisodeDaoImpl.this, newModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final UserEpisodeModel episode) {
    // Rejects use from inside a suspending Room transaction, where this blocking call could
    // deadlock.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs UPDATE OR ABORT for this one model; a constraint failure throws and the
      // finally block rolls the transaction back.
      __updateAdapterOfUserEpisodeModel.handle(episode);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public UserEpisodeModel findByLessonId(final String lessonId) {
    // lessonId is not the table key, so several rows may match; with no ORDER BY, which of them
    // comes first is not fixed.
    final String _sql = "SELECT * FROM user_episode where lessonId=?";
    // Borrows a pooled one-argument query object, returned to the pool by release in the finally
    // block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (lessonId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lessonId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name so SELECT * can list columns in any order; a missing
      // column throws.
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfEpisodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeId");
      final int _cursorIndexOfLessonId = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonId");
      final int _cursorIndexOfUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "unitId");
      final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
      final int _cursorIndexOfIsFinished = CursorUtil.getColumnIndexOrThrow(_cursor, "isFinished");
      final int _cursorIndexOfCurrentIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "currentIndex");
      final UserEpisodeModel _result;
      // Only the first row is mapped; when no row matches the method returns null.
      if(_cursor.moveToFirst()) {
        _result = new UserEpisodeModel();
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _result.setType(_tmpType);
        final String _tmpEpisodeId;
        if (_cursor.isNull(_cursorIndexOfEpisodeId)) {
          _tmpEpisodeId = null;
        } else {
          _tmpEpisodeId = _cursor.getString(_cursorIndexOfEpisodeId);
        }
        _result.setEpisodeId(_tmpEpisodeId);
        final String _tmpLessonId;
        if (_cursor.isNull(_cursorIndexOfLessonId)) {
          _tmpLessonId = null;
        } else {
          _tmpLessonId = _cursor.getString(_cursorIndexOfLessonId);
        }
        _result.setLessonId(_tmpLessonId);
        final String _tmpUnitId;
        if (_cursor.isNull(_cursorIndexOfUnitId)) {
          _tmpUnitId = null;
        } else {
          _tmpUnitId = _cursor.getString(_cursorIndexOfUnitId);
        }
        _result.setUnitId(_tmpUnitId);
        // mode is read as a nullable Integer, so a NULL column stays null rather than becoming 0.
        final Integer _tmpMode;
        if (_cursor.isNull(_cursorIndexOfMode)) {
          _tmpMode = null;
        } else {
          _tmpMode = _cursor.getInt(_cursorIndexOfMode);
        }
        _result.setMode(_tmpMode);
        final boolean _tmpIsFinished;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFinished);
        // Any non-zero stored value counts as finished, e.g. 1 or 2 both give true and only 0
        // gives false.
        _tmpIsFinished = _tmp != 0;
        _result.setFinished(_tmpIsFinished);
        final int _tmpCurrentIndex;
        _tmpCurrentIndex = _cursor.getInt(_cursorIndexOfCurrentIndex);
        _result.setCurrentIndex(_tmpCurrentIndex);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Cursor and query are released even when mapping a column throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long insert(final UserEpisodeModel episode) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new rowid, or -1 when OR IGNORE skipped an episode that already exists.
      final long _result = __insertionAdapterOfUserEpisodeModel.insertAndReturnId(episode);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public UserEpisodeModel query(final String episodeId) {
    // Same mapping as findByLessonId but keyed by episodeId, the key used by the update adapter.
    final String _sql = "SELECT * FROM user_episode where episodeId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (episodeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, episodeId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfEpisodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeId");
      final int _cursorIndexOfLessonId = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonId");
      final int _cursorIndexOfUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "unitId");
      final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
      final int _cursorIndexOfIsFinished = CursorUtil.getColumnIndexOrThrow(_cursor, "isFinished");
      final int _cursorIndexOfCurrentIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "currentIndex");
      final UserEpisodeModel _result;
      // At most one row is turned into a model; no match returns null.
      if(_cursor.moveToFirst()) {
        _result = new UserEpisodeModel();
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _result.setType(_tmpType);
        final String _tmpEpisodeId;
        if (_cursor.isNull(_cursorIndexOfEpisodeId)) {
          _tmpEpisodeId = null;
        } else {
          _tmpEpisodeId = _cursor.getString(_cursorIndexOfEpisodeId);
        }
        _result.setEpisodeId(_tmpEpisodeId);
        final String _tmpLessonId;
        if (_cursor.isNull(_cursorIndexOfLessonId)) {
          _tmpLessonId = null;
        } else {
          _tmpLessonId = _cursor.getString(_cursorIndexOfLessonId);
        }
        _result.setLessonId(_tmpLessonId);
        final String _tmpUnitId;
        if (_cursor.isNull(_cursorIndexOfUnitId)) {
          _tmpUnitId = null;
        } else {
          _tmpUnitId = _cursor.getString(_cursorIndexOfUnitId);
        }
        _result.setUnitId(_tmpUnitId);
        final Integer _tmpMode;
        if (_cursor.isNull(_cursorIndexOfMode)) {
          _tmpMode = null;
        } else {
          _tmpMode = _cursor.getInt(_cursorIndexOfMode);
        }
        _result.setMode(_tmpMode);
        final boolean _tmpIsFinished;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFinished);
        // As in findByLessonId, any non-zero stored integer is read back as finished.
        _tmpIsFinished = _tmp != 0;
        _result.setFinished(_tmpIsFinished);
        final int _tmpCurrentIndex;
        _tmpCurrentIndex = _cursor.getInt(_cursorIndexOfCurrentIndex);
        _result.setCurrentIndex(_tmpCurrentIndex);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query in the finally block frees both even
      // when an exception is thrown.
      _cursor.close();
      _statement.release();
    }
  }
}

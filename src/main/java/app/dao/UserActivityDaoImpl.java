/*
 * Persists and reads UserActivityModel records in the user_activity SQLite table through Room. The
 * constructor builds three statement adapters (insert, delete, update) that bind a model's fields
 * to positional parameters, and each write method runs one adapter call inside its own
 * transaction. Reads acquire a pooled RoomSQLiteQuery, run it with DBUtil.query, map each cursor
 * row to a new model by column name, then close the cursor and release the statement in a finally
 * block. Delete and update locate rows by activityResourceId, while the two finders filter on
 * courseId or lessonId.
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

import com.liulishuo.lingochamp.learn.model.usercourse.UserActivityModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * All state is the database plus three adapters created once in the constructor and reused on
 * every call, so no per-call setup is needed for writes.
 */
public final class UserActivityDaoImpl implements UserActivityDao {
  /**
   * Supplies the transactions used by the write methods and the connection that both the adapters
   * and the read queries compile their SQL against.
   */
  private final RoomDatabase __db;

  /**
   * Uses INSERT OR IGNORE, so a row that would break a uniqueness or primary-key constraint is
   * skipped silently instead of throwing.
   */
  private final EntityInsertionAdapter<UserActivityModel> __insertionAdapterOfUserActivityModel;

  /**
   * Matches rows only by activityResourceId; the model's other fields play no part in which row is
   * removed.
   */
  private final EntityDeletionOrUpdateAdapter<UserActivityModel> __deletionAdapterOfUserActivityModel;

  /**
   * Uses UPDATE OR ABORT, so a constraint violation aborts the statement and throws, unlike the
   * insert path which ignores conflicts.
   */
  private final EntityDeletionOrUpdateAdapter<UserActivityModel> __updateAdapterOfUserActivityModel;

  public UserActivityDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserActivityModel = new EntityInsertionAdapter<UserActivityModel>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the meaning of parameters 1 to 10, and bind below must use
        // exactly the same positions.
        return "INSERT OR IGNORE INTO `user_activity` (`activityResourceId`,`playedAt`,`score`,`audioUrl`,`audioPath`,`courseId`,`unitId`,`lessonId`,`episodeId`,`episodeType`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      // Each String field is bound as NULL when absent because bindString does not accept null;
      // the numeric fields have no null case and are bound with bindLong.
      @Override
      public void bind(SupportSQLiteStatement stmt, UserActivityModel value) {
        if (value.getActivityResourceId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getActivityResourceId());
        }
        // playedAt goes to parameter 2 and score to parameter 3, both stored as SQLite integers.
        stmt.bindLong(2, value.getPlayedAt());
        stmt.bindLong(3, value.getScore());
        if (value.getAudioUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAudioUrl());
        }
        if (value.getAudioPath() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAudioPath());
        }
        if (value.getCourseId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCourseId());
        }
        if (value.getUnitId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUnitId());
        }
        if (value.getLessonId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLessonId());
        }
        if (value.getEpisodeId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getEpisodeId());
        }
        // episodeType fills the tenth and last placeholder, which completes the VALUES list.
        stmt.bindLong(10, value.getEpisodeType());
      }
    };
    this.__deletionAdapterOfUserActivityModel = new EntityDeletionOrUpdateAdapter<UserActivityModel>(__db) {
      @Override
      public String createQuery() {
        // A model whose activityResourceId is null binds NULL here, and since `= NULL` is never
        // true in SQL, such a model deletes nothing.
        return "DELETE FROM `user_activity` WHERE `activityResourceId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserActivityModel value) {
        if (value.getActivityResourceId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getActivityResourceId());
        }
      }
    };
    this.__updateAdapterOfUserActivityModel = new EntityDeletionOrUpdateAdapter<UserActivityModel>(__db) {
      @Override
      public String createQuery() {
        // All ten columns are rewritten, including the key, and the eleventh placeholder selects
        // the row to change.
        return "UPDATE OR ABORT `user_activity` SET `activityResourceId` = ?,`playedAt` = ?,`score` = ?,`audioUrl` = ?,`audioPath` = ?,`courseId` = ?,`unitId` = ?,`lessonId` = ?,`episodeId` = ?,`episodeType` = ? WHERE `activityResourceId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserActivityModel value) {
        if (value.getActivityResourceId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getActivityResourceId());
        }
        stmt.bindLong(2, value.getPlayedAt());
        stmt.bindLong(3, value.getScore());
        if (value.getAudioUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAudioUrl());
        }
        if (value.getAudioPath() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAudioPath());
        }
        if (value.getCourseId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCourseId());
        }
        if (value.getUnitId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUnitId());
        }
        if (value.getLessonId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLessonId());
        }
        if (value.getEpisodeId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getEpisodeId());
        }
        stmt.bindLong(10, value.getEpisodeType());
        // Parameter 11 comes from the same getter as parameter 1, so the row is found by its
        // current id and that id is written back unchanged; a null id matches no row and nothing
        // is updated.
        if (value.getActivityResourceId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getActivityResourceId());
        }
      }
    };
  }

  /**
   * Returns a shared immutable empty list, so any attempt to add to it throws
   * UnsupportedOperationException.
   */
  public static List<Class<?>> emptyClassList() {
    return Collections.emptyList();
  }

  /**
   * Returns the new row id, or -1 when OR IGNORE skipped the row because of a conflict.
   */
  @Override
  public long insert(UserActivityModel activityModel) {
    // Throws if called from inside a suspending Room transaction, where this blocking call would
    // run on the wrong thread.
    __db.assertNotSuspendingTransaction();
    // The transaction is opened before the try so the finally always pairs with it; if the insert
    // throws, setTransactionSuccessful is skipped and endTransaction rolls back.
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfUserActivityModel.insertAndReturnId(activityModel);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The adapter's count of deleted rows is discarded, so a caller cannot tell whether a matching
   * row existed.
   */
  @Override
  public void delete(UserActivityModel activityModel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfUserActivityModel.handle(activityModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * As with delete, the number of changed rows is dropped; updating a model with no stored row
   * completes without error.
   */
  @Override
  public void update(UserActivityModel activityModel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfUserActivityModel.handle(activityModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Whatever the default implementation does runs in one outer transaction; any calls it makes
   * back through this instance open nested transactions that take effect only when this outer one
   * commits.
   */
  @Override
  public void saveOrUpdate(UserActivityModel activityModel) {
    __db.beginTransaction();
    try {
      // Runs the interface's default implementation inside a transaction.
      UserActivityDao.DefaultImpls.saveOrUpdate(this, activityModel);
      // Reached only when the default implementation returns normally; an exception skips it, and
      // endTransaction then rolls back every step together.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the first row whose activityResourceId equals the argument, or null when none matches.
   */
  @Override
  public UserActivityModel query(String activityResourceId) {
    final String _sql = "SELECT * FROM user_activity where activityResourceId=?";
    // Takes a pooled statement sized for one argument; it must be released in the finally block so
    // it returns to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null id binds NULL, and because `activityResourceId=NULL` is never true, the lookup then
    // always returns null.
    if (activityResourceId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, activityResourceId);
    }
    __db.assertNotSuspendingTransaction();
    // false asks DBUtil not to copy the result into a separate cursor, and null means the query
    // has no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved once by name; a missing column, for example after a schema
      // change, throws IllegalArgumentException before any row is read.
      final int _cursorIndexOfActivityResourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "activityResourceId");
      final int _cursorIndexOfPlayedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "playedAt");
      final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
      final int _cursorIndexOfAudioUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "audioUrl");
      final int _cursorIndexOfAudioPath = CursorUtil.getColumnIndexOrThrow(_cursor, "audioPath");
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
      final int _cursorIndexOfUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "unitId");
      final int _cursorIndexOfLessonId = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonId");
      final int _cursorIndexOfEpisodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeId");
      final int _cursorIndexOfEpisodeType = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeType");
      final UserActivityModel _result;
      // An empty result makes moveToFirst return false, so the method returns null; if several
      // rows match, only the first is mapped.
      if(_cursor.moveToFirst()) {
        _result = new UserActivityModel();
        final String _tmpActivityResourceId;
        // Text columns are null-checked before reading, while numeric columns such as playedAt are
        // read directly, so a stored NULL there comes back as 0.
        if (_cursor.isNull(_cursorIndexOfActivityResourceId)) {
          _tmpActivityResourceId = null;
        } else {
          _tmpActivityResourceId = _cursor.getString(_cursorIndexOfActivityResourceId);
        }
        _result.setActivityResourceId(_tmpActivityResourceId);
        final long _tmpPlayedAt;
        // playedAt is read with getLong and score with getInt, matching the widths the model's
        // setters take.
        _tmpPlayedAt = _cursor.getLong(_cursorIndexOfPlayedAt);
        _result.setPlayedAt(_tmpPlayedAt);
        final int _tmpScore;
        _tmpScore = _cursor.getInt(_cursorIndexOfScore);
        _result.setScore(_tmpScore);
        final String _tmpAudioUrl;
        if (_cursor.isNull(_cursorIndexOfAudioUrl)) {
          _tmpAudioUrl = null;
        } else {
          _tmpAudioUrl = _cursor.getString(_cursorIndexOfAudioUrl);
        }
        _result.setAudioUrl(_tmpAudioUrl);
        final String _tmpAudioPath;
        if (_cursor.isNull(_cursorIndexOfAudioPath)) {
          _tmpAudioPath = null;
        } else {
          _tmpAudioPath = _cursor.getString(_cursorIndexOfAudioPath);
        }
        _result.setAudioPath(_tmpAudioPath);
        final String _tmpCourseId;
        if (_cursor.isNull(_cursorIndexOfCourseId)) {
          _tmpCourseId = null;
        } else {
          _tmpCourseId = _cursor.getString(_cursorIndexOfCourseId);
        }
        _result.setCourseId(_tmpCourseId);
        final String _tmpUnitId;
        if (_cursor.isNull(_cursorIndexOfUnitId)) {
          _tmpUnitId = null;
        } else {
          _tmpUnitId = _cursor.getString(_cursorIndexOfUnitId);
        }
        _result.setUnitId(_tmpUnitId);
        final String _tmpLessonId;
        if (_cursor.isNull(_cursorIndexOfLessonId)) {
          _tmpLessonId = null;
        } else {
          _tmpLessonId = _cursor.getString(_cursorIndexOfLessonId);
        }
        _result.setLessonId(_tmpLessonId);
        final String _tmpEpisodeId;
        if (_cursor.isNull(_cursorIndexOfEpisodeId)) {
          _tmpEpisodeId = null;
        } else {
          _tmpEpisodeId = _cursor.getString(_cursorIndexOfEpisodeId);
        }
        _result.setEpisodeId(_tmpEpisodeId);
        final int _tmpEpisodeType;
        _tmpEpisodeType = _cursor.getInt(_cursorIndexOfEpisodeType);
        _result.setEpisodeType(_tmpEpisodeType);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released, and both steps run even when
      // mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every row whose courseId equals the argument; the list is empty, not null, when none
   * match, including when courseId is null.
   */
  @Override
  public List<UserActivityModel> findByCourseId(String courseId) {
    final String _sql = "SELECT * FROM user_activity where courseId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (courseId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, courseId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfActivityResourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "activityResourceId");
      final int _cursorIndexOfPlayedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "playedAt");
      final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
      final int _cursorIndexOfAudioUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "audioUrl");
      final int _cursorIndexOfAudioPath = CursorUtil.getColumnIndexOrThrow(_cursor, "audioPath");
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
      final int _cursorIndexOfUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "unitId");
      final int _cursorIndexOfLessonId = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonId");
      final int _cursorIndexOfEpisodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeId");
      final int _cursorIndexOfEpisodeType = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeType");
      // The list is sized from getCount, which makes the cursor count all matching rows before
      // iteration starts.
      final List<UserActivityModel> _result = new ArrayList<UserActivityModel>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row exactly once and
      // returns false at the end.
      while(_cursor.moveToNext()) {
        final UserActivityModel _item;
        _item = new UserActivityModel();
        final String _tmpActivityResourceId;
        // Each field is mapped the same way as in query: null-checked text columns, and numeric
        // columns where a NULL reads as 0.
        if (_cursor.isNull(_cursorIndexOfActivityResourceId)) {
          _tmpActivityResourceId = null;
        } else {
          _tmpActivityResourceId = _cursor.getString(_cursorIndexOfActivityResourceId);
        }
        _item.setActivityResourceId(_tmpActivityResourceId);
        final long _tmpPlayedAt;
        _tmpPlayedAt = _cursor.getLong(_cursorIndexOfPlayedAt);
        _item.setPlayedAt(_tmpPlayedAt);
        final int _tmpScore;
        _tmpScore = _cursor.getInt(_cursorIndexOfScore);
        _item.setScore(_tmpScore);
        final String _tmpAudioUrl;
        if (_cursor.isNull(_cursorIndexOfAudioUrl)) {
          _tmpAudioUrl = null;
        } else {
          _tmpAudioUrl = _cursor.getString(_cursorIndexOfAudioUrl);
        }
        _item.setAudioUrl(_tmpAudioUrl);
        final String _tmpAudioPath;
        if (_cursor.isNull(_cursorIndexOfAudioPath)) {
          _tmpAudioPath = null;
        } else {
          _tmpAudioPath = _cursor.getString(_cursorIndexOfAudioPath);
        }
        _item.setAudioPath(_tmpAudioPath);
        final String _tmpCourseId;
        if (_cursor.isNull(_cursorIndexOfCourseId)) {
          _tmpCourseId = null;
        } else {
          _tmpCourseId = _cursor.getString(_cursorIndexOfCourseId);
        }
        _item.setCourseId(_tmpCourseId);
        final String _tmpUnitId;
        if (_cursor.isNull(_cursorIndexOfUnitId)) {
          _tmpUnitId = null;
        } else {
          _tmpUnitId = _cursor.getString(_cursorIndexOfUnitId);
        }
        _item.setUnitId(_tmpUnitId);
        final String _tmpLessonId;
        if (_cursor.isNull(_cursorIndexOfLessonId)) {
          _tmpLessonId = null;
        } else {
          _tmpLessonId = _cursor.getString(_cursorIndexOfLessonId);
        }
        _item.setLessonId(_tmpLessonId);
        final String _tmpEpisodeId;
        if (_cursor.isNull(_cursorIndexOfEpisodeId)) {
          _tmpEpisodeId = null;
        } else {
          _tmpEpisodeId = _cursor.getString(_cursorIndexOfEpisodeId);
        }
        _item.setEpisodeId(_tmpEpisodeId);
        final int _tmpEpisodeType;
        _tmpEpisodeType = _cursor.getInt(_cursorIndexOfEpisodeType);
        _item.setEpisodeType(_tmpEpisodeType);
        // Items keep the cursor's order; the SQL has no ORDER BY, so the order is not guaranteed.
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled statement happen on both the normal and the
      // exceptional path.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same mapping as findByCourseId, but filtered on lessonId; a null lessonId binds NULL and so
   * yields an empty list.
   */
  @Override
  public List<UserActivityModel> findByLessonId(String lessonId) {
    final String _sql = "SELECT * FROM user_activity where lessonId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (lessonId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, lessonId);
    }
    __db.assertNotSuspendingTransaction();
    // Like the other reads, this runs outside any transaction and returns rows straight from the
    // cursor, with no copy.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfActivityResourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "activityResourceId");
      final int _cursorIndexOfPlayedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "playedAt");
      final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
      final int _cursorIndexOfAudioUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "audioUrl");
      final int _cursorIndexOfAudioPath = CursorUtil.getColumnIndexOrThrow(_cursor, "audioPath");
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
      final int _cursorIndexOfUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "unitId");
      final int _cursorIndexOfLessonId = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonId");
      final int _cursorIndexOfEpisodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeId");
      final int _cursorIndexOfEpisodeType = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeType");
      // Presizing from the row count means the list does not grow while rows are added.
      final List<UserActivityModel> _result = new ArrayList<UserActivityModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserActivityModel _item;
        _item = new UserActivityModel();
        final String _tmpActivityResourceId;
        if (_cursor.isNull(_cursorIndexOfActivityResourceId)) {
          _tmpActivityResourceId = null;
        } else {
          _tmpActivityResourceId = _cursor.getString(_cursorIndexOfActivityResourceId);
        }
        _item.setActivityResourceId(_tmpActivityResourceId);
        final long _tmpPlayedAt;
        _tmpPlayedAt = _cursor.getLong(_cursorIndexOfPlayedAt);
        _item.setPlayedAt(_tmpPlayedAt);
        final int _tmpScore;
        _tmpScore = _cursor.getInt(_cursorIndexOfScore);
        _item.setScore(_tmpScore);
        final String _tmpAudioUrl;
        if (_cursor.isNull(_cursorIndexOfAudioUrl)) {
          _tmpAudioUrl = null;
        } else {
          _tmpAudioUrl = _cursor.getString(_cursorIndexOfAudioUrl);
        }
        _item.setAudioUrl(_tmpAudioUrl);
        final String _tmpAudioPath;
        if (_cursor.isNull(_cursorIndexOfAudioPath)) {
          _tmpAudioPath = null;
        } else {
          _tmpAudioPath = _cursor.getString(_cursorIndexOfAudioPath);
        }
        _item.setAudioPath(_tmpAudioPath);
        final String _tmpCourseId;
        if (_cursor.isNull(_cursorIndexOfCourseId)) {
          _tmpCourseId = null;
        } else {
          _tmpCourseId = _cursor.getString(_cursorIndexOfCourseId);
        }
        _item.setCourseId(_tmpCourseId);
        final String _tmpUnitId;
        if (_cursor.isNull(_cursorIndexOfUnitId)) {
          _tmpUnitId = null;
        } else {
          _tmpUnitId = _cursor.getString(_cursorIndexOfUnitId);
        }
        _item.setUnitId(_tmpUnitId);
        final String _tmpLessonId;
        if (_cursor.isNull(_cursorIndexOfLessonId)) {
          _tmpLessonId = null;
        } else {
          _tmpLessonId = _cursor.getString(_cursorIndexOfLessonId);
        }
        _item.setLessonId(_tmpLessonId);
        final String _tmpEpisodeId;
        if (_cursor.isNull(_cursorIndexOfEpisodeId)) {
          _tmpEpisodeId = null;
        } else {
          _tmpEpisodeId = _cursor.getString(_cursorIndexOfEpisodeId);
        }
        _item.setEpisodeId(_tmpEpisodeId);
        final int _tmpEpisodeType;
        _tmpEpisodeType = _cursor.getInt(_cursorIndexOfEpisodeType);
        _item.setEpisodeType(_tmpEpisodeType);
        // Each row becomes a fresh model instance, so callers can change the returned items
        // without affecting each other.
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the statement return the pooled query even if a column
      // lookup threw earlier.
      _cursor.close();
      _statement.release();
    }
  }
}

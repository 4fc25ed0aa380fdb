/*
 * Room-style implementation of CourseDao over a RoomDatabase. It maps CourseModel fields to the
 * course table's fourteen columns for insert and update, reads them back in query, and runs
 * single-column statements for the title and the status. Each write method wraps its statement in
 * begin, mark-successful and end, so a thrown exception rolls the write back. upsert opens an
 * outer transaction and delegates to the interface's default method, whose insert, query and
 * update calls run inside it. Status and tags go through a RoomTypeConverters instance: status is
 * stored as an int and tags as a JSON string.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import converters.RoomTypeConverters;

import com.liulishuo.model.course.CourseModel;

import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class CourseDaoImpl implements CourseDao {
  /**
   * The database that every statement runs against and whose transactions these methods open and
   * close.
   */
  private final RoomDatabase __db;

  /**
   * Compiled INSERT OR IGNORE for a whole CourseModel; used only by insert.
   */
  private final EntityInsertionAdapter<CourseModel> __insertionAdapterOfCourseModel;

  /**
   * Compiled full-row UPDATE keyed on id; used by update, and through it by upsert when the row
   * already exists.
   */
  private final EntityDeletionOrUpdateAdapter<CourseModel> __updateAdapterOfCourseModel;

  /**
   * Reusable prepared UPDATE of just the status column, acquired and released around each
   * updateStatus call.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateStatus;

  /**
   * Converts status to and from an int and the tag list to and from JSON text; shared by both
   * binders and by query.
   */
  private final RoomTypeConverters converter = new RoomTypeConverters();

  public CourseDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCourseModel = new EntityInsertionAdapter<CourseModel>(__db) {
      @Override
      public String createQuery() {
        // The fourteen placeholders follow this column order, and bind fills them by the same
        // 1-based indexes. Adding a column therefore means changing the SQL and every index after
        // it. OR IGNORE skips a conflicting row instead of failing.
        return "INSERT OR IGNORE INTO `course` (`id`,`title`,`localizedTitle`,`localizedDescription`,`localizedLevel`,`coverUrl`,`totalLessonsCount`,`isFree`,`pbString`,`courseETag`,`status`,`tags`,`topicName`,`levelId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CourseModel value) {
        // Each nullable String field binds SQL NULL when it is null, instead of passing null to
        // bindString.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getLocalizedTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLocalizedTitle());
        }
        if (value.getLocalizedDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLocalizedDescription());
        }
        if (value.getLocalizedLevel() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLocalizedLevel());
        }
        if (value.getCoverUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCoverUrl());
        }
        // The lesson count is a primitive, so it is bound directly with no null check.
        stmt.bindLong(7, value.getTotalLessonsCount());
        final int _tmp;
        // The boolean is stored as an integer: true binds 1 and false binds 0.
        _tmp = value.isFree() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        if (value.getPbString() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPbString());
        }
        if (value.getCourseETag() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCourseETag());
        }
        // Status is stored as the int the converter returns; query maps it back.
        stmt.bindLong(11, converter.courseStatusToInt(value.getStatus()));
        final String _tmp_1;
        // Tags go into one text column as the converter's JSON; a null result binds NULL.
        _tmp_1 = converter.listToJson(value.getTags());
        if (_tmp_1 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_1);
        }
        if (value.getTopicName() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getTopicName());
        }
        if (value.getLevelId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getLevelId());
        }
      }
    };
    new EntityDeletionOrUpdateAdapter<CourseModel>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `course` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CourseModel value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    // This binds all fourteen columns again plus a fifteenth value for the WHERE clause. Both come
    // from getId, so a row is matched by the model's own id and its id is rewritten to the same
    // value. OR ABORT makes a constraint failure throw, and the transaction in update then rolls
    // it back.
    this.__updateAdapterOfCourseModel = new EntityDeletionOrUpdateAdapter<CourseModel>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `course` SET `id` = ?,`title` = ?,`localizedTitle` = ?,`localizedDescription` = ?,`localizedLevel` = ?,`coverUrl` = ?,`totalLessonsCount` = ?,`isFree` = ?,`pbString` = ?,`courseETag` = ?,`status` = ?,`tags` = ?,`topicName` = ?,`levelId` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CourseModel value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getLocalizedTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLocalizedTitle());
        }
        if (value.getLocalizedDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLocalizedDescription());
        }
        if (value.getLocalizedLevel() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLocalizedLevel());
        }
        if (value.getCoverUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCoverUrl());
        }
        stmt.bindLong(7, value.getTotalLessonsCount());
        final int _tmp;
        _tmp = value.isFree() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        if (value.getPbString() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPbString());
        }
        if (value.getCourseETag() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCourseETag());
        }
        stmt.bindLong(11, converter.courseStatusToInt(value.getStatus()));
        final String _tmp_1;
        _tmp_1 = converter.listToJson(value.getTags());
        if (_tmp_1 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_1);
        }
        if (value.getTopicName() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getTopicName());
        }
        if (value.getLevelId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getLevelId());
        }
        // The fifteenth placeholder is the WHERE id. A null id binds NULL, and id = NULL matches
        // no row, so nothing is updated.
        if (value.getId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getId());
        }
      }
    };
    // The SQL never changes, so one statement is compiled and reused across updateStatus calls.
    this.__preparedStmtOfUpdateStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE course SET status = ? WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public long insert(CourseModel courseInfo) {
    // Throws before any work starts if a suspending Room transaction is in progress.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new rowid, or -1 when OR IGNORE skipped the row; upsert depends on that -1.
      long _result = __insertionAdapterOfCourseModel.insertAndReturnId(courseInfo);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // If the successful mark was not reached, for example after an exception while binding,
      // ending the transaction rolls the insert back.
      __db.endTransaction();
    }
  }

  @Override
  public void update(CourseModel courseInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds and runs the UPDATE. Its affected-row count is ignored, so updating an id
      // that does not exist passes silently.
      __updateAdapterOfCourseModel.handle(courseInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsert(CourseModel courseInfo) {
    // insert and update each begin and end their own transaction, and these nest inside this one.
    // All three steps commit together only if this method reaches setTransactionSuccessful.
    __db.beginTransaction();
    try {
      // Runs the interface's default upsert; its calls to insert, query and update dispatch back
      // to this class's methods.
      CourseDao.super.upsert(courseInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public String queryTitle(String courseId) {
    final String _sql = "SELECT title FROM Course where id = ?";
    // Takes a pooled query sized for one argument; release in finally returns it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and id = NULL matches no row, so the result is then null.
    if (courseId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, courseId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      // Null comes back both when no course has this id and when the row's title is NULL, so
      // callers cannot tell these apart.
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released, on a normal return and on an
      // exception alike.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void updateStatus(String courseId, int status) {
    __db.assertNotSuspendingTransaction();
    // Binding order follows the SQL: status at index 1, id at index 2.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatus.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, status);
    _argIndex = 2;
    if (courseId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, courseId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after the transaction ends, so the next call can reuse the statement.
      __preparedStmtOfUpdateStatus.release(_stmt);
    }
  }

  @Override
  public CourseModel query(String courseId) {
    final String _sql = "SELECT * FROM Course where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (courseId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, courseId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once; a missing column throws instead of reading the
      // wrong slot.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfLocalizedTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "localizedTitle");
      final int _cursorIndexOfLocalizedDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "localizedDescription");
      final int _cursorIndexOfLocalizedLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "localizedLevel");
      final int _cursorIndexOfCoverUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "coverUrl");
      final int _cursorIndexOfTotalLessonsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalLessonsCount");
      final int _cursorIndexOfIsFree = CursorUtil.getColumnIndexOrThrow(_cursor, "isFree");
      final int _cursorIndexOfPbString = CursorUtil.getColumnIndexOrThrow(_cursor, "pbString");
      final int _cursorIndexOfCourseETag = CursorUtil.getColumnIndexOrThrow(_cursor, "courseETag");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      final int _cursorIndexOfTopicName = CursorUtil.getColumnIndexOrThrow(_cursor, "topicName");
      final int _cursorIndexOfLevelId = CursorUtil.getColumnIndexOrThrow(_cursor, "levelId");
      final CourseModel _result;
      // Only the first row is mapped; with no match the method returns null rather than an empty
      // model.
      if(_cursor.moveToFirst()) {
        _result = new CourseModel();
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _result.setTitle(_tmpTitle);
        final String _tmpLocalizedTitle;
        if (_cursor.isNull(_cursorIndexOfLocalizedTitle)) {
          _tmpLocalizedTitle = null;
        } else {
          _tmpLocalizedTitle = _cursor.getString(_cursorIndexOfLocalizedTitle);
        }
        _result.setLocalizedTitle(_tmpLocalizedTitle);
        final String _tmpLocalizedDescription;
        if (_cursor.isNull(_cursorIndexOfLocalizedDescription)) {
          _tmpLocalizedDescription = null;
        } else {
          _tmpLocalizedDescription = _cursor.getString(_cursorIndexOfLocalizedDescription);
        }
        _result.setLocalizedDescription(_tmpLocalizedDescription);
        final String _tmpLocalizedLevel;
        if (_cursor.isNull(_cursorIndexOfLocalizedLevel)) {
          _tmpLocalizedLevel = null;
        } else {
          _tmpLocalizedLevel = _cursor.getString(_cursorIndexOfLocalizedLevel);
        }
        _result.setLocalizedLevel(_tmpLocalizedLevel);
        final String _tmpCoverUrl;
        if (_cursor.isNull(_cursorIndexOfCoverUrl)) {
          _tmpCoverUrl = null;
        } else {
          _tmpCoverUrl = _cursor.getString(_cursorIndexOfCoverUrl);
        }
        _result.setCoverUrl(_tmpCoverUrl);
        final int _tmpTotalLessonsCount;
        _tmpTotalLessonsCount = _cursor.getInt(_cursorIndexOfTotalLessonsCount);
        _result.setTotalLessonsCount(_tmpTotalLessonsCount);
        final boolean _tmpIsFree;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFree);
        // Any non-zero stored value reads as true, matching the 1/0 written by the binders.
        _tmpIsFree = _tmp != 0;
        _result.setFree(_tmpIsFree);
        final String _tmpPbString;
        if (_cursor.isNull(_cursorIndexOfPbString)) {
          _tmpPbString = null;
        } else {
          _tmpPbString = _cursor.getString(_cursorIndexOfPbString);
        }
        _result.setPbString(_tmpPbString);
        final String _tmpCourseETag;
        if (_cursor.isNull(_cursorIndexOfCourseETag)) {
          _tmpCourseETag = null;
        } else {
          _tmpCourseETag = _cursor.getString(_cursorIndexOfCourseETag);
        }
        _result.setCourseETag(_tmpCourseETag);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfStatus);
        // Reverses the courseStatusToInt mapping used by the binders.
        _result.setStatus(converter.intToCourseStatus(_tmp_1));
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfTags)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfTags);
        }
        // The tag JSON text, possibly null, is handed to the converter to rebuild the list.
        _result.setTags(converter.jsonToStringList(_tmp_2));
        final String _tmpTopicName;
        if (_cursor.isNull(_cursorIndexOfTopicName)) {
          _tmpTopicName = null;
        } else {
          _tmpTopicName = _cursor.getString(_cursorIndexOfTopicName);
        }
        _result.setTopicName(_tmpTopicName);
        final String _tmpLevelId;
        if (_cursor.isNull(_cursorIndexOfLevelId)) {
          _tmpLevelId = null;
        } else {
          _tmpLevelId = _cursor.getString(_cursorIndexOfLevelId);
        }
        _result.setLevelId(_tmpLevelId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list; the converter this class uses is created in its own field.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

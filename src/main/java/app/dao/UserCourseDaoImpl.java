/*
 * Stores per-course progress rows in the user_course table through a Room database handle. The
 * constructor prepares one insert adapter, one update adapter and several reusable shared
 * statements. Every method except query wraps its work in beginTransaction,
 * setTransactionSuccessful and endTransaction, so an exception leaves the change uncommitted. The
 * compound operations hand this instance to UserCourseDao.DefaultImpls, so the DAO calls they make
 * run inside the transaction opened here. query reads through a pooled RoomSQLiteQuery and maps
 * the first matching row onto a UserCourseModel.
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

import com.liulishuo.lingochamp.learn.model.usercourse.UserCourseDetailModel;
import com.liulishuo.lingochamp.learn.model.usercourse.UserUnitModel;
import com.liulishuo.model.course.CourseModel;
import com.liulishuo.model.usercourse.UserCourseModel;

import java.util.Collections;
import java.util.List;

public final class UserCourseDaoImpl implements UserCourseDao {
  /**
   * Database handle shared by every adapter and statement below; all transactions and queries in
   * this class go through it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<UserCourseModel> __insertionAdapterOfUserCourseModel;

  private final EntityDeletionOrUpdateAdapter<UserCourseModel> __updateAdapterOfUserCourseModel;

  private final SharedSQLiteStatement __preparedStmtOfUpdateLastPlayed;

  private final SharedSQLiteStatement __preparedStmtOfUpdateFinished;

  private final SharedSQLiteStatement __preparedStmtOfClearSync;

  public UserCourseDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserCourseModel = new EntityInsertionAdapter<UserCourseModel>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE means a row whose key already exists is left untouched instead of raising an
        // error, so insert reports -1 rather than throwing for an existing course.
        return "INSERT OR IGNORE INTO `user_course` (`finishedLessonsCount`,`courseId`,`lastPlayedAt`,`totalLessonsCount`,`needSync`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserCourseModel value) {
        stmt.bindLong(1, value.getFinishedLessonsCount());
        // A null courseId is bound as SQL NULL rather than throwing.
        if (value.getCourseId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCourseId());
        }
        stmt.bindLong(3, value.getLastPlayedAt());
        stmt.bindLong(4, value.getTotalLessonsCount());
        // needSync is a nullable Integer, so a null here is stored as NULL instead of 0.
        if (value.getNeedSync() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getNeedSync());
        }
      }
    };
    // Deletion adapter is built but never kept.
    new EntityDeletionOrUpdateAdapter<UserCourseModel>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `user_course` WHERE `courseId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserCourseModel value) {
        if (value.getCourseId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCourseId());
        }
      }
    };
    this.__updateAdapterOfUserCourseModel = new EntityDeletionOrUpdateAdapter<UserCourseModel>(__db) {
      @Override
      public String createQuery() {
        // The WHERE key is bound from the same courseId as the SET list, so this statement can
        // overwrite the other columns but never moves a row to a different courseId.
        return "UPDATE OR ABORT `user_course` SET `finishedLessonsCount` = ?,`courseId` = ?,`lastPlayedAt` = ?,`totalLessonsCount` = ?,`needSync` = ? WHERE `courseId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserCourseModel value) {
        stmt.bindLong(1, value.getFinishedLessonsCount());
        if (value.getCourseId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCourseId());
        }
        stmt.bindLong(3, value.getLastPlayedAt());
        stmt.bindLong(4, value.getTotalLessonsCount());
        if (value.getNeedSync() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getNeedSync());
        }
        // Parameter 6 feeds the WHERE clause; a null courseId makes it "courseId = NULL", which
        // matches no row, so nothing is updated.
        if (value.getCourseId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCourseId());
        }
      }
    };
    // A SharedSQLiteStatement hands out one compiled statement at a time, so each acquire below
    // must be paired with a release in a finally block.
    this.__preparedStmtOfUpdateLastPlayed = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE user_course SET lastPlayedAt = ? WHERE courseId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateFinished = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE user_course SET finishedLessonsCount = ? WHERE courseId = ?";
        return _query;
      }
    };
    // Delete statement is built but never kept.
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM user_course WHERE courseId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearSync = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so it resets needSync to 0 on every row in the table.
        final String _query = "UPDATE user_course SET needSync = 0";
        return _query;
      }
    };
  }

  @Override
  public int updateFinishedLessonsCount(final String courseId, final int count) {
    // Throws if called from inside a suspending Room transaction, where this blocking call could
    // deadlock.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFinished.acquire();
    int _argIndex = 1;
    // Parameter 1 is the new finishedLessonsCount and parameter 2 the courseId key, matching the
    // order of the placeholders in the UPDATE text.
    _stmt.bindLong(_argIndex, count);
    _argIndex = 2;
    if (courseId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, courseId);
    }
    __db.beginTransaction();
    try {
      // Returns the number of rows changed, e.g. 1 for an existing course, 0 for an unknown or
      // null courseId.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // The statement goes back to the shared slot only after the transaction ends, so the next
      // caller gets a reusable statement even when the update throws.
      __preparedStmtOfUpdateFinished.release(_stmt);
    }
  }

  @Override
  public int updateLastPlayedAt(final String courseId, final long lastPlayedAt) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLastPlayed.acquire();
    int _argIndex = 1;
    // Same bind-and-execute pattern as updateFinishedLessonsCount, with lastPlayedAt in place of
    // the lesson count.
    _stmt.bindLong(_argIndex, lastPlayedAt);
    _argIndex = 2;
    if (courseId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, courseId);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateLastPlayed.release(_stmt);
    }
  }

  @Override
  public void update(final UserCourseModel course) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the model into the UPDATE OR ABORT statement; a constraint violation aborts
      // the statement and, through the finally, rolls back the transaction.
      __updateAdapterOfUserCourseModel.handle(course);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void saveDetail(final UserCourseDetailModel courseDetail) {
    __db.beginTransaction();
    try {
      // The default implementation receives this instance, so the DAO methods it calls nest inside
      // the transaction opened above and all succeed or fail together.
      UserCourseDao.DefaultImpls.saveDetail(UserCourseDaoImpl.this, courseDetail);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void saveCourseDetailWithUnits(final CourseModel courseModel,
      final UserCourseDetailModel userCourseModel, final String statusConfig) {
    __db.beginTransaction();
    try {
      UserCourseDao.DefaultImpls.saveCourseDetailWithUnits(UserCourseDaoImpl.this, courseModel, userCourseModel, statusConfig);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public UserCourseDetailModel buildCourseDetail(final String courseId,
      final List<UserUnitModel> units) {
    __db.beginTransaction();
    try {
      // The result is only returned after setTransactionSuccessful; if building the detail throws,
      // endTransaction rolls back any writes it made.
      final UserCourseDetailModel _result = UserCourseDao.DefaultImpls.buildCourseDetail(UserCourseDaoImpl.this, courseId, units);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsertCourse(final UserCourseModel course) {
    __db.beginTransaction();
    try {
      // Upsert logic lives in the interface default; this wrapper only supplies the transaction
      // boundary.
      UserCourseDao.DefaultImpls.upsertCourse(UserCourseDaoImpl.this, course);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final UserCourseModel course) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new rowid, or -1 when OR IGNORE skipped the row because the course already
      // exists.
      final long _result = __insertionAdapterOfUserCourseModel.insertAndReturnId(course);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsertAll(final List<UserCourseModel> courses) {
    __db.beginTransaction();
    try {
      // The whole list is saved in one transaction, so a failure part-way through undoes the rows
      // already written.
      UserCourseDao.DefaultImpls.upsertAll(UserCourseDaoImpl.this, courses);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void logout() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearSync.acquire();
    __db.beginTransaction();
    try {
      // The changed-row count is discarded; logout only needs every needSync flag cleared.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearSync.release(_stmt);
    }
  }

  @Override
  public UserCourseModel query(final String courseId) {
    final String _sql = "SELECT * FROM user_course where courseId=?";
    // Borrows a pooled query object sized for one argument; it is returned to the pool by release
    // in the finally block.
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
      // Column indexes are looked up by name so the mapping holds for any column order of SELECT
      // *; a missing column throws.
      final int _cursorIndexOfFinishedLessonsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "finishedLessonsCount");
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
      final int _cursorIndexOfLastPlayedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastPlayedAt");
      final int _cursorIndexOfTotalLessonsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalLessonsCount");
      final int _cursorIndexOfNeedSync = CursorUtil.getColumnIndexOrThrow(_cursor, "needSync");
      final UserCourseModel _result;
      // Only the first row is read; when no row matches, the method returns null instead of an
      // empty model.
      if(_cursor.moveToFirst()) {
        _result = new UserCourseModel();
        final int _tmpFinishedLessonsCount;
        _tmpFinishedLessonsCount = _cursor.getInt(_cursorIndexOfFinishedLessonsCount);
        _result.setFinishedLessonsCount(_tmpFinishedLessonsCount);
        final String _tmpCourseId;
        if (_cursor.isNull(_cursorIndexOfCourseId)) {
          _tmpCourseId = null;
        } else {
          _tmpCourseId = _cursor.getString(_cursorIndexOfCourseId);
        }
        _result.setCourseId(_tmpCourseId);
        final long _tmpLastPlayedAt;
        _tmpLastPlayedAt = _cursor.getLong(_cursorIndexOfLastPlayedAt);
        _result.setLastPlayedAt(_tmpLastPlayedAt);
        final int _tmpTotalLessonsCount;
        _tmpTotalLessonsCount = _cursor.getInt(_cursorIndexOfTotalLessonsCount);
        _result.setTotalLessonsCount(_tmpTotalLessonsCount);
        // needSync is read as a nullable Integer, so a NULL column stays null rather than becoming
        // 0.
        final Integer _tmpNeedSync;
        if (_cursor.isNull(_cursorIndexOfNeedSync)) {
          _tmpNeedSync = null;
        } else {
          _tmpNeedSync = _cursor.getInt(_cursorIndexOfNeedSync);
        }
        _result.setNeedSync(_tmpNeedSync);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even if mapping a column throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list because this DAO needs no Room type converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

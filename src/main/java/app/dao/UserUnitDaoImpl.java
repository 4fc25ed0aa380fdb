/*
 * Maps UserUnitModel objects to rows of the user_unit table through Room, storing the finished
 * flag as 1 or 0 and the finished lesson ID list as JSON text through one shared
 * RoomTypeConverters. Writes go through adapters built once in the constructor, and each write
 * runs inside its own transaction that commits only when the call returns normally. Reads bind the
 * lookup key to a pooled RoomSQLiteQuery, resolve column indexes by name, rebuild models row by
 * row, and close the cursor and release the query in a finally block.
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

import com.liulishuo.lingochamp.learn.model.usercourse.UserUnitModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import converters.RoomTypeConverters;

public final class UserUnitDaoImpl implements UserUnitDao {

    /**
     * The same converter works in both directions, listToJson when binding the lesson list and
     * jsonToStringList when reading it back, so both methods must agree on the text form.
     */
    private final RoomTypeConverters converter = new RoomTypeConverters();
    private final RoomDatabase database;
    /**
     * Binds and runs the INSERT OR IGNORE statement; it is built once and held for every insert
     * call.
     */
    private final EntityInsertionAdapter<UserUnitModel> insertionAdapter;
    /**
     * Fills the five placeholders of the UPDATE statement in its bind method.
     */
    private final EntityDeletionOrUpdateAdapter<UserUnitModel> updateAdapter;

    public UserUnitDaoImpl(RoomDatabase database) {
        super();
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<UserUnitModel>(database) {
            // Placeholders 1 to 4 follow the column order in createQuery, and nulls go through
            // bindNull because bindString does not accept null; a model with unitId "u1", finished
            // true and courseId "c1" becomes the row u1, 1, the JSON text of its lesson list, c1.
            @Override
            public void bind(SupportSQLiteStatement statement, UserUnitModel value) {
                if (value.getUnitId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getUnitId());
                }
                statement.bindLong(2, value.getFinished() ? 1L : 0L);
                final String fromList = converter.listToJson(value.getFinishedLessonIds());
                if (fromList == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, fromList);
                }
                if (value.getCourseId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getCourseId());
                }
            }

            // OR IGNORE makes a row that conflicts with a unique or primary-key constraint get
            // skipped without error, leaving the stored row unchanged.
            @Override
            public String createQuery() {
                return "INSERT OR IGNORE INTO `user_unit` (`unitId`,`finished`,`finishedLessonIds`,`courseId`) VALUES (?,?,?,?)";
            }
        };
        new EntityDeletionOrUpdateAdapter<UserUnitModel>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, UserUnitModel value) {
                if (value.getUnitId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getUnitId());
                }
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `user_unit` WHERE `unitId` = ?";
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<UserUnitModel>(database) {
            // Placeholders 1 to 4 carry the new column values and placeholder 5 repeats unitId as
            // the WHERE key, so the row matched is the one with the model's unitId, and its unitId
            // is rewritten with that same value.
            @Override
            public void bind(SupportSQLiteStatement statement, UserUnitModel value) {
                if (value.getUnitId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getUnitId());
                }
                statement.bindLong(2, value.getFinished() ? 1L : 0L);
                final String fromList = converter.listToJson(value.getFinishedLessonIds());
                if (fromList == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, fromList);
                }
                if (value.getCourseId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getCourseId());
                }
                if (value.getUnitId() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getUnitId());
                }
            }

            // OR ABORT makes a constraint violation throw, so update never reaches
            // setTransactionSuccessful and endTransaction rolls the change back; a unitId that
            // matches no row changes nothing and raises no error.
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `user_unit` SET `unitId` = ?,`finished` = ?,`finishedLessonIds` = ?,`courseId` = ? WHERE `unitId` = ?";
            }
        };
    }

    public static List<java.lang.Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void saveAll(final List<UserUnitModel> list) {
        // Runs the interface's default saveAll body with this DAO as receiver inside one
        // transaction, so the writes it makes commit together, or are rolled back together if it
        // throws.
        database.beginTransaction();
        try {
            UserUnitDao.DefaultImpls.saveAll(this, list);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void save(final UserUnitModel unit) {
        // Same pattern for one unit: whatever reads and writes the default save body performs
        // share one transaction.
        database.beginTransaction();
        try {
            UserUnitDao.DefaultImpls.save(this, unit);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void update(UserUnitModel unit) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            updateAdapter.handle(unit);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public long insert(UserUnitModel unit) {
        database.assertNotSuspendingTransaction();
        long _result;
        database.beginTransaction();
        try {
            // Returns the new row's rowid, or -1 when OR IGNORE skipped the row.
            _result = insertionAdapter.insertAndReturnId(unit);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return _result;
    }

    @Override
    public List<UserUnitModel> findByCourseId(String courseId) {
        // SQL equality never matches NULL, so a null courseId returns an empty list rather than
        // the units that have no course.
        final String _sql = "SELECT * FROM user_unit where courseId=?";
        // Taken from Room's shared query pool with space for one argument; the finally block
        // releases it so it can be reused.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (courseId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, courseId);
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Column positions are looked up by name once before the loop, and a missing column
            // throws instead of reading the wrong field.
            final int _cursorIndexOfUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "unitId");
            final int _cursorIndexOfFinished = CursorUtil.getColumnIndexOrThrow(_cursor, "finished");
            final int _cursorIndexOfFinishedLessonIds = CursorUtil.getColumnIndexOrThrow(_cursor, "finishedLessonIds");
            final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
            final List<UserUnitModel> _result = new ArrayList<UserUnitModel>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final UserUnitModel _item;
                _item = new UserUnitModel();
                final String _tmpUnitId;
                if (_cursor.isNull(_cursorIndexOfUnitId)) {
                    _tmpUnitId = null;
                } else {
                    _tmpUnitId = _cursor.getString(_cursorIndexOfUnitId);
                }
                _item.setUnitId(_tmpUnitId);
                final boolean _tmpFinished;
                // Any nonzero stored value reads as true, matching the 1 or 0 the adapters write.
                _tmpFinished = _cursor.getInt(_cursorIndexOfFinished) != 0;
                _item.setFinished(_tmpFinished);
                final java.util.List<java.lang.String> _tmpFinishedLessonIds;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfFinishedLessonIds)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfFinishedLessonIds);
                }
                // A NULL column reaches the converter as null, so jsonToStringList decides what
                // list such rows get.
                _tmpFinishedLessonIds = converter.jsonToStringList(_tmp);
                _item.setFinishedLessonIds(_tmpFinishedLessonIds);
                final String _tmpCourseId;
                if (_cursor.isNull(_cursorIndexOfCourseId)) {
                    _tmpCourseId = null;
                } else {
                    _tmpCourseId = _cursor.getString(_cursorIndexOfCourseId);
                }
                _item.setCourseId(_tmpCourseId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public UserUnitModel query(String unitId) {
        // A null unitId matches no row here either, so the method returns null.
        final String _sql = "SELECT * FROM user_unit where unitId=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (unitId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, unitId);
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "unitId");
            final int _cursorIndexOfFinished = CursorUtil.getColumnIndexOrThrow(_cursor, "finished");
            final int _cursorIndexOfFinishedLessonIds = CursorUtil.getColumnIndexOrThrow(_cursor, "finishedLessonIds");
            final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
            final UserUnitModel _result;
            // Only the first matching row is read, and if no row matches the result is null.
            if (_cursor.moveToFirst()) {
                _result = new UserUnitModel();
                final String _tmpUnitId;
                if (_cursor.isNull(_cursorIndexOfUnitId)) {
                    _tmpUnitId = null;
                } else {
                    _tmpUnitId = _cursor.getString(_cursorIndexOfUnitId);
                }
                _result.setUnitId(_tmpUnitId);
                final boolean _tmpFinished;
                _tmpFinished = _cursor.getInt(_cursorIndexOfFinished) != 0;
                _result.setFinished(_tmpFinished);
                final java.util.List<java.lang.String> _tmpFinishedLessonIds;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfFinishedLessonIds)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfFinishedLessonIds);
                }
                _tmpFinishedLessonIds = converter.jsonToStringList(_tmp);
                _result.setFinishedLessonIds(_tmpFinishedLessonIds);
                final String _tmpCourseId;
                if (_cursor.isNull(_cursorIndexOfCourseId)) {
                    _tmpCourseId = null;
                } else {
                    _tmpCourseId = _cursor.getString(_cursorIndexOfCourseId);
                }
                _result.setCourseId(_tmpCourseId);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}

/*
 * Reads and writes activity_event rows through Room, implementing the ActivityEventDao contract
 * against a RoomDatabase supplied at construction. The constructor prepares an insertion adapter
 * whose statement binds each ActivityEventModel getter to one column placeholder. insert runs that
 * adapter inside a transaction. query and findLatest bind a performanceId, run a pooled read
 * query, and rebuild models column by column from the cursor. Every method first asserts it is not
 * inside a suspending transaction, and every read path closes its cursor and releases its
 * statement in a finally block.
 */
package app.exercise.cache;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.liulishuo.lingochamp.exercise.base.data.cache.model.ActivityEventModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ActivityEventDaoImpl implements ActivityEventDao {
    /**
     * Database shared by all methods; it opens the transactions, runs the cursors and backs the
     * insertion adapter created in the constructor.
     */
    private final RoomDatabase __db;

    /**
     * Holds the compiled insert statement; it is built once here so that each insert call reuses
     * it instead of recompiling the SQL.
     */
    private final EntityInsertionAdapter<ActivityEventModel> __insertionAdapterOfActivityEventModel;

    public ActivityEventDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfActivityEventModel = new EntityInsertionAdapter<ActivityEventModel>(__db) {
            @Override
            public String createQuery() {
                // INSERT OR IGNORE silently drops a row that breaks a uniqueness constraint:
                // inserting an event whose key already exists leaves the stored row unchanged and
                // raises no error.
                return "INSERT OR IGNORE INTO `activity_event` (`id`,`performanceId`,`preId`,`groupId`,`activityId`,`activityType`,`activityCategory`,`type`,`action`,`flag`,`createdAtMs`,`score`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ActivityEventModel value) {
                // Nullable String fields bind SQL NULL explicitly because bindString does not
                // accept a null value; placeholder 1 is id, the first name in the column list.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                if (value.getPerformanceId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getPerformanceId());
                }
                if (value.getPreId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getPreId());
                }
                if (value.getGroupId() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getGroupId());
                }
                if (value.getActivityId() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getActivityId());
                }
                // Numeric fields bind without null checks at positions 6 to 11, in the same order
                // as the column list; a wrong position here would store a value in the wrong
                // column without any error.
                stmt.bindLong(6, value.getActivityType());
                stmt.bindLong(7, value.getActivityCategory());
                stmt.bindLong(8, value.getType());
                stmt.bindLong(9, value.getAction());
                stmt.bindLong(10, value.getFlag());
                stmt.bindLong(11, value.getCreatedAtMs());
                // The float score is widened to double, the only real-number binder on the
                // statement.
                stmt.bindDouble(12, value.getScore());
            }
        };
        new EntityDeletionOrUpdateAdapter<ActivityEventModel>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `activity_event` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ActivityEventModel value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
            }
        };
        new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM activity_event WHERE performanceId == ?";
                return _query;
            }
        };
        new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM activity_event";
                return _query;
            }
        };
    }

    /**
     * Empty because every column is a String, int, long or float that SQLite stores directly, so
     * no type converters are involved.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insert(final ActivityEventModel event) {
        // Room's guard, which throws if this blocking call is made on a thread that is inside a
        // suspending transaction.
        __db.assertNotSuspendingTransaction();
        // The single insert runs in its own transaction. setTransactionSuccessful comes only after
        // insert returns, so an exception skips it and endTransaction in the finally block rolls
        // the write back.
        __db.beginTransaction();
        try {
            __insertionAdapterOfActivityEventModel.insert(event);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<ActivityEventModel> query(final String performanceId) {
        final String _sql = "SELECT * FROM activity_event WHERE performanceId == ?";
        // Acquires a query object from Room's shared pool, sized for one bound argument; it must
        // be released afterward, which the finally block does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null performanceId binds SQL NULL. Because performanceId == NULL is never true in SQL,
        // a null argument yields an empty list rather than the rows whose id is null.
        if (performanceId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, performanceId);
        }
        __db.assertNotSuspendingTransaction();
        // Passing false asks DBUtil not to copy the cursor into memory, and null passes no
        // cancellation signal, so rows are read straight from the live cursor.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow
            // throws when a column is absent, so a table missing any of the twelve columns fails
            // here instead of reading wrong data.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfPerformanceId = CursorUtil.getColumnIndexOrThrow(_cursor, "performanceId");
            final int _cursorIndexOfPreId = CursorUtil.getColumnIndexOrThrow(_cursor, "preId");
            final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
            final int _cursorIndexOfActivityId = CursorUtil.getColumnIndexOrThrow(_cursor, "activityId");
            final int _cursorIndexOfActivityType = CursorUtil.getColumnIndexOrThrow(_cursor, "activityType");
            final int _cursorIndexOfActivityCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "activityCategory");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
            final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
            final int _cursorIndexOfCreatedAtMs = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAtMs");
            final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
            // The list is presized to the cursor's row count. With no matching rows the loop never
            // runs and the method returns an empty list, never null.
            final List<ActivityEventModel> _result = new ArrayList<ActivityEventModel>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ActivityEventModel _item;
                final String _tmpId;
                // isNull is checked first so that a stored NULL becomes a Java null for each
                // String field.
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final String _tmpPerformanceId;
                if (_cursor.isNull(_cursorIndexOfPerformanceId)) {
                    _tmpPerformanceId = null;
                } else {
                    _tmpPerformanceId = _cursor.getString(_cursorIndexOfPerformanceId);
                }
                final String _tmpPreId;
                if (_cursor.isNull(_cursorIndexOfPreId)) {
                    _tmpPreId = null;
                } else {
                    _tmpPreId = _cursor.getString(_cursorIndexOfPreId);
                }
                final String _tmpGroupId;
                if (_cursor.isNull(_cursorIndexOfGroupId)) {
                    _tmpGroupId = null;
                } else {
                    _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
                }
                final String _tmpActivityId;
                if (_cursor.isNull(_cursorIndexOfActivityId)) {
                    _tmpActivityId = null;
                } else {
                    _tmpActivityId = _cursor.getString(_cursorIndexOfActivityId);
                }
                // Numeric columns are read without an isNull check, straight into primitives of
                // the same widths the insert bound.
                final int _tmpActivityType;
                _tmpActivityType = _cursor.getInt(_cursorIndexOfActivityType);
                final int _tmpActivityCategory;
                _tmpActivityCategory = _cursor.getInt(_cursorIndexOfActivityCategory);
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                final int _tmpAction;
                _tmpAction = _cursor.getInt(_cursorIndexOfAction);
                final int _tmpFlag;
                _tmpFlag = _cursor.getInt(_cursorIndexOfFlag);
                final long _tmpCreatedAtMs;
                _tmpCreatedAtMs = _cursor.getLong(_cursorIndexOfCreatedAtMs);
                final float _tmpScore;
                // score comes back as a float, narrowing the double that SQLite holds; a value
                // that was bound from a float survives the round trip unchanged.
                _tmpScore = _cursor.getFloat(_cursorIndexOfScore);
                // Constructor arguments follow the table's column order, the same order the insert
                // binds.
                _item = new ActivityEventModel(_tmpId,_tmpPerformanceId,_tmpPreId,_tmpGroupId,_tmpActivityId,_tmpActivityType,_tmpActivityCategory,_tmpType,_tmpAction,_tmpFlag,_tmpCreatedAtMs,_tmpScore);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Runs even if reading throws: it closes the cursor and returns the query object to
            // the pool, so neither leaks.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public ActivityEventModel findLatest(final String performanceId) {
        // Sorting by createdAtMs descending and keeping one row picks the newest event. With
        // events at 1000, 3000 and 2000 ms, the 3000 ms row is returned; among equal timestamps
        // the query fixes no winner.
        final String _sql = "SELECT * FROM activity_event WHERE performanceId == ? ORDER BY createdAtMs DESC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // As in query, a null performanceId matches nothing, so the result is null.
        int _argIndex = 1;
        if (performanceId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, performanceId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfPerformanceId = CursorUtil.getColumnIndexOrThrow(_cursor, "performanceId");
            final int _cursorIndexOfPreId = CursorUtil.getColumnIndexOrThrow(_cursor, "preId");
            final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
            final int _cursorIndexOfActivityId = CursorUtil.getColumnIndexOrThrow(_cursor, "activityId");
            final int _cursorIndexOfActivityType = CursorUtil.getColumnIndexOrThrow(_cursor, "activityType");
            final int _cursorIndexOfActivityCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "activityCategory");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
            final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
            final int _cursorIndexOfCreatedAtMs = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAtMs");
            final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
            final ActivityEventModel _result;
            // moveToFirst is false when no row matched, which leads to the null result; callers
            // must handle a null return.
            if(_cursor.moveToFirst()) {
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final String _tmpPerformanceId;
                if (_cursor.isNull(_cursorIndexOfPerformanceId)) {
                    _tmpPerformanceId = null;
                } else {
                    _tmpPerformanceId = _cursor.getString(_cursorIndexOfPerformanceId);
                }
                final String _tmpPreId;
                if (_cursor.isNull(_cursorIndexOfPreId)) {
                    _tmpPreId = null;
                } else {
                    _tmpPreId = _cursor.getString(_cursorIndexOfPreId);
                }
                final String _tmpGroupId;
                if (_cursor.isNull(_cursorIndexOfGroupId)) {
                    _tmpGroupId = null;
                } else {
                    _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
                }
                final String _tmpActivityId;
                if (_cursor.isNull(_cursorIndexOfActivityId)) {
                    _tmpActivityId = null;
                } else {
                    _tmpActivityId = _cursor.getString(_cursorIndexOfActivityId);
                }
                final int _tmpActivityType;
                _tmpActivityType = _cursor.getInt(_cursorIndexOfActivityType);
                final int _tmpActivityCategory;
                _tmpActivityCategory = _cursor.getInt(_cursorIndexOfActivityCategory);
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                final int _tmpAction;
                _tmpAction = _cursor.getInt(_cursorIndexOfAction);
                final int _tmpFlag;
                _tmpFlag = _cursor.getInt(_cursorIndexOfFlag);
                final long _tmpCreatedAtMs;
                _tmpCreatedAtMs = _cursor.getLong(_cursorIndexOfCreatedAtMs);
                final float _tmpScore;
                _tmpScore = _cursor.getFloat(_cursorIndexOfScore);
                _result = new ActivityEventModel(_tmpId,_tmpPerformanceId,_tmpPreId,_tmpGroupId,_tmpActivityId,_tmpActivityType,_tmpActivityCategory,_tmpType,_tmpAction,_tmpFlag,_tmpCreatedAtMs,_tmpScore);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Same cleanup as in query, done whether or not a row was found.
            _cursor.close();
            _statement.release();
        }
    }
}

/*
 * Keeps data events in the data_event table through Room, one row per id with an integer type and
 * an optional byte payload. The constructor builds an insert adapter and a delete-by-id adapter on
 * the given database. insert and delete each run their adapter inside their own transaction.
 * countByType returns a LiveData count that the invalidation tracker recomputes whenever
 * data_event changes, while queryRecentEvents reads the newest rows of one type on the calling
 * thread.
 */
package com.liulishuo.lingochamp.learn.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.dao.DataEventDao;

import com.liulishuo.center.dataevent.DataEventModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class RoomDataEventStore implements DataEventDao {
    /**
     * Database handed in by the caller; every query, transaction and adapter here runs against it.
     */
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<DataEventModel> __insertionAdapterOfDataEventModel;

    private final EntityDeletionOrUpdateAdapter<DataEventModel> __deletionAdapterOfDataEventModel;

    public RoomDataEventStore(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfDataEventModel = new EntityInsertionAdapter<DataEventModel>(__db) {
            @Override
            public String createQuery() {
                // OR IGNORE skips a row that breaks a constraint instead of failing, and nullif
                // turns an id of 0 into NULL, so a model with id 0 is written without a fixed id.
                return "INSERT OR IGNORE INTO `data_event` (`id`,`type`,`data`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DataEventModel value) {
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getType());
                // Android's bindBlob throws on a null array, so a missing payload is bound as SQL
                // NULL instead.
                if (value.getData() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindBlob(3, value.getData());
                }
            }
        };
        this.__deletionAdapterOfDataEventModel = new EntityDeletionOrUpdateAdapter<DataEventModel>(__db) {
            @Override
            public String createQuery() {
                // Only the id is matched, so any model with that id removes the row whatever its
                // type or data.
                return "DELETE FROM `data_event` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DataEventModel value) {
                stmt.bindLong(1, value.getId());
            }
        };
        // The update adapter is created but never kept.
        new EntityDeletionOrUpdateAdapter<DataEventModel>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `data_event` SET `id` = ?,`type` = ?,`data` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DataEventModel value) {
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getType());
                if (value.getData() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindBlob(3, value.getData());
                }
                stmt.bindLong(4, value.getId());
            }
        };
    }

    @Override
    public long insert(final DataEventModel model) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Gives the new row id, or -1 when OR IGNORE skipped the row.
            long _result = __insertionAdapterOfDataEventModel.insertAndReturnId(model);
            // Without this mark endTransaction rolls back; if the insert throws, this line is
            // skipped and nothing is kept.
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final List<DataEventModel> events) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Runs the DELETE once per model; all share this transaction, so a failure part way
            // undoes earlier deletes. An empty list commits with no change.
            __deletionAdapterOfDataEventModel.handleMultiple(events);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public LiveData<Integer> countByType(final int type) {
        final String _sql = "SELECT count(*) FROM data_event where type=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, type);

        // Room reruns the callable on its query executor each time data_event is invalidated while
        // the LiveData is active; false means no wrapping transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"data_event"}, false, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                // count(*) always yields one row, so this stays null only if the cursor is empty.
                Integer _result = null;
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    if (_cursor.moveToFirst()) {
                        if (!_cursor.isNull(0)) {
                            _result = _cursor.getInt(0);
                        }
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The acquired statement is shared by every rerun and goes back to Room's pool only
            // when the callable is garbage-collected.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public List<DataEventModel> queryRecentEvents(final int type, final int size) {
        // Newest first by id, capped at size: ids 5, 7 and 9 of type 3 with size 2 give 9 then 7.
        // A size of 0 gives an empty list; SQLite treats a negative limit as no limit.
        final String _sql = "SELECT * FROM data_event where type=?  order by id DESC limit ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, type);
        _argIndex = 2;
        _statement.bindLong(_argIndex, size);

        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up by name once; a missing column throws before any row
            // is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
            final List<DataEventModel> _result = new ArrayList<DataEventModel>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final DataEventModel _item;
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                final byte[] _tmpData;
                // A NULL data column becomes a null array in the model, not an empty one.
                if (_cursor.isNull(_cursorIndexOfData)) {
                    _tmpData = null;
                } else {
                    _tmpData = _cursor.getBlob(_cursorIndexOfData);
                }
                _item = new DataEventModel(_tmpId,_tmpType,_tmpData);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the shared immutable empty list, so callers cannot add to it.
     */
    public static List<Class<?>> emptyClassList() {
        return Collections.emptyList();
    }
}

/*
 * Writes and deletes user_performance rows through Room, implementing PerformanceDao against a
 * RoomDatabase passed to the constructor. The constructor compiles an insert adapter and a shared
 * delete statement that the two methods reuse. insert binds every PerformanceModel field and runs
 * one INSERT OR IGNORE in its own transaction. delete binds a performanceId into the shared
 * statement and executes it in a transaction. Both methods first assert they are not inside a
 * suspending transaction.
 */
package app.exercise.cache;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.liulishuo.lingochamp.exercise.base.data.cache.model.PerformanceModel;

import java.util.Collections;
import java.util.List;

public final class PerformanceDaoImpl implements PerformanceDao {
    /**
     * Database that opens each transaction and backs both prepared statements.
     */
    private final RoomDatabase __db;

    /**
     * Compiled insert statement, reused by every insert call.
     */
    private final EntityInsertionAdapter<PerformanceModel> __insertionAdapterOfPerformanceModel;

    /**
     * Shared delete statement; delete must acquire it before binding and release it afterward so
     * later calls can reuse it.
     */
    private final SharedSQLiteStatement __preparedStmtOfDelete;

    public PerformanceDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfPerformanceModel = new EntityInsertionAdapter<PerformanceModel>(__db) {
            @Override
            public String createQuery() {
                // OR IGNORE drops a conflicting row without error, so inserting a performance
                // whose key is already stored changes nothing.
                return "INSERT OR IGNORE INTO `user_performance` (`id`,`performanceId`,`blockKind`,`levelId`,`unitId`,`lessonId`,`lessonType`,`lessonKind`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PerformanceModel value) {
                // Nullable Strings bind SQL NULL explicitly, since bindString does not accept
                // null.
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
                // blockKind, lessonType and lessonKind bind as longs at positions 3, 7 and 8,
                // between the String columns; each index must match its name's place in the column
                // list above.
                stmt.bindLong(3, value.getBlockKind());
                if (value.getLevelId() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getLevelId());
                }
                if (value.getUnitId() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getUnitId());
                }
                if (value.getLessonId() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getLessonId());
                }
                stmt.bindLong(7, value.getLessonType());
                stmt.bindLong(8, value.getLessonKind());
            }
        };
        new EntityDeletionOrUpdateAdapter<PerformanceModel>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `user_performance` WHERE `performanceId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PerformanceModel value) {
                if (value.getPerformanceId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getPerformanceId());
                }
            }
        };
        new EntityDeletionOrUpdateAdapter<PerformanceModel>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `user_performance` SET `id` = ?,`performanceId` = ?,`blockKind` = ?,`levelId` = ?,`unitId` = ?,`lessonId` = ?,`lessonType` = ?,`lessonKind` = ? WHERE `performanceId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PerformanceModel value) {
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
                stmt.bindLong(3, value.getBlockKind());
                if (value.getLevelId() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getLevelId());
                }
                if (value.getUnitId() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getUnitId());
                }
                if (value.getLessonId() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getLessonId());
                }
                stmt.bindLong(7, value.getLessonType());
                stmt.bindLong(8, value.getLessonKind());
                if (value.getPerformanceId() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getPerformanceId());
                }
            }
        };
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM user_performance WHERE performanceId == ?";
                return _query;
            }
        };
        new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM user_performance";
                return _query;
            }
        };
    }

    /**
     * Empty because all columns are Strings or ints that SQLite stores directly.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insert(final PerformanceModel userPerformance) {
        // The insert runs in its own transaction; if the adapter throws, setTransactionSuccessful
        // is skipped and endTransaction rolls the write back.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfPerformanceModel.insert(userPerformance);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final String performanceId) {
        __db.assertNotSuspendingTransaction();
        // Takes the shared compiled statement, or a fresh one if another call holds it; it is
        // released in the finally block.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        int _argIndex = 1;
        // A null performanceId binds NULL, and performanceId == NULL matches no row in SQL, so
        // nothing is deleted. An id held by several rows deletes all of them.
        if (performanceId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, performanceId);
        }
        __db.beginTransaction();
        try {
            // executeUpdateDelete returns the number of removed rows, which is ignored here, so a
            // delete that matches nothing completes silently.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Release comes after endTransaction, so the statement is handed back for reuse even
            // when the delete throws.
            __preparedStmtOfDelete.release(_stmt);
        }
    }
}

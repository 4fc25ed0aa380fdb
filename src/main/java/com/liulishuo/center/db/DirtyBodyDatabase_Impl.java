/*
 * Backs DirtyBodyDatabase with one table, data_event, which holds an auto-incremented id, an
 * integer type and a data blob. createOpenHelper plugs a version-1 delegate into the SQLite open
 * helper: it creates the tables on first open, checks the live table against the expected columns,
 * and drops the table on destructive migration, passing each event on to the registered callbacks.
 * The invalidation tracker watches data_event, clearAllTables empties it, and dataEventDao lazily
 * builds one RoomDataEventStore per database instance.
 */
package com.liulishuo.center.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.dao.DataEventDao;

import com.liulishuo.lingochamp.learn.db.RoomDataEventStore;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class DirtyBodyDatabase_Impl extends DirtyBodyDatabase {
  /**
   * Volatile so the unlocked fast-path read in dataEventDao sees a fully published store built on
   * another thread.
   */
  private volatile DataEventDao learnDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // RoomOpenHelper uses the two hash strings after the delegate to check the stored schema
    // identity; createAllTables writes the first of them into room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // These column definitions must match onValidateSchema exactly; changing one without the
        // other makes validation fail on open.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `data_event` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` INTEGER NOT NULL, `data` BLOB NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '913c5c64c510e9d08393ababf7649d27')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `data_event`");
        // Callbacks learn of the destructive migration only after the table is gone.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the tracker is initialised and before callbacks run, so both
        // work against the open database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes any full-text-search sync triggers before a migration runs.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Builds the expected layout (id at primary-key position 1, the others 0, all NOT NULL with
      // no default) and compares it with TableInfo.read of the live table; a mismatch returns
      // invalid with both layouts in the message.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsDataEvent = new HashMap<String, TableInfo.Column>(3);
        _columnsDataEvent.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDataEvent.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDataEvent.put("data", new TableInfo.Column("data", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDataEvent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDataEvent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDataEvent = new TableInfo("data_event", _columnsDataEvent, _foreignKeysDataEvent, _indicesDataEvent);
        final TableInfo _existingDataEvent = TableInfo.read(_db, "data_event");
        if (! _infoDataEvent.equals(_existingDataEvent)) {
          return new RoomOpenHelper.ValidationResult(false, "data_event(com.liulishuo.center.dataevent.DataEventModel).\n"
                  + " Expected:\n" + _infoDataEvent + "\n"
                  + " Found:\n" + _existingDataEvent);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "913c5c64c510e9d08393ababf7649d27", "4dc69676b7dd173001503e80f274811c");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // No shadow tables or views; data_event is the only table whose changes reach observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "data_event");
  }

  @Override
  public void clearAllTables() {
    // Guards against running this blocking disk work on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete runs inside a transaction that the finally block ends whether or not the delete
      // succeeded.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `data_event`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full WAL checkpoint and then VACUUM shrink the file; VACUUM runs only when no outer
      // transaction is still open, because SQLite rejects VACUUM inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // DataEventDao's required converters are whatever RoomDataEventStore.emptyClassList() returns.
    _typeConvertersMap.put(DataEventDao.class, RoomDataEventStore.emptyClassList());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // This database declares no auto-migration specs and no auto-migrations.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  @Override
  public DataEventDao dataEventDao() {
    // Double-checked locking: the unlocked read serves the common case, and the second null check
    // under the lock stops two threads from each building a store.
    if (learnDao != null) {
      return learnDao;
    } else {
      synchronized(this) {
        if(learnDao == null) {
          learnDao = new RoomDataEventStore(this);
        }
        return learnDao;
      }
    }
  }
}
